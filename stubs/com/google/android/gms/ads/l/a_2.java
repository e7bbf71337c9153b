// Stand-in for the AdMob SDK, which no registry serves here: the video event callbacks of a native ad; no-ops.
package com.google.android.gms.ads.l;

public class a_2 {

    /** Called when the ad's video ends. */
    public void a() {
    }
}
