// Stand-in for the AdMob SDK, which no registry serves here: the video of a native ad; no ad here has one.
package com.google.android.gms.ads;

public final class VideoController {

    /** Whether the ad has video content. */
    public boolean hasVideoContent() {
        return false;
    }

    /** Takes the video event callbacks; with no video there are no events. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** The video event callbacks of a native ad; no-ops. */
    public abstract static class VideoLifecycleCallbacks {

        /** Called when the ad's video ends. */
        public void onVideoEnd() {
        }
    }
}
