// Stand-in for the Audience Network SDK, which no registry serves here: the banner size a banner view is given.
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
