// Stand-in for the AdMob SDK, which no registry serves here: the banner size a banner view is given.
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
