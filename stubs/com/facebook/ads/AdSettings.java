// Stand-in for the Audience Network SDK, which no registry serves here: test devices change nothing, as loads answer no fill.
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
    }
}
