// Stand-in for the AdMob SDK, which no registry serves here: video options for native ads, which carry no video here.
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
