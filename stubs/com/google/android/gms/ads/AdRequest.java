// Stand-in for the AdMob SDK, which no registry serves here: a request carries nothing, since loads answer no fill.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code a load reports when no ad is available. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
