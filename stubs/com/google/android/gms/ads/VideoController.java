// Stand-in for the AdMob SDK, which no registry serves here: the video of a native ad; no ad here has one.
package com.google.android.gms.ads;

import com.google.android.gms.ads.l.a_2;

public final class VideoController {

    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    /** Takes the video event callbacks; with no video there are no events. */
    public void a(a_2 callbacks) {
    }
}
