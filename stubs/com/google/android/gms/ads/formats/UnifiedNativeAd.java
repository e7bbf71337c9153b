// Stand-in for the AdMob SDK, which no registry serves here: a loaded native ad; loads answer no fill, so none is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {

    /** Releases the ad. */
    public abstract void a();

    /** The advertiser, or null. */
    public abstract String b();

    /** The body text, or null. */
    public abstract String c();

    /** The call to action, or null. */
    public abstract String d();

    /** The headline. */
    public abstract String e();

    /** The icon, or null. */
    public abstract Image f();

    /** The price, or null. */
    public abstract String h();

    /** The star rating, or null. */
    public abstract Double i();

    /** The store, or null. */
    public abstract String j();

    public abstract VideoController k();

    public abstract static class Image {

        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
