/*
 * Receives each newly loaded unified native ad and stores it on the activity's nativeAd field,
 * destroying the ad held there before. It shows the new ad by inflating admob_native, letting the
 * activity fill that view, and placing it in the fl_adplaceholder frame.
 */
package talratec.app.filemanager;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MainActivity activity;

    NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        // release the previously shown ad before replacing it
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = nativeAd;
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        activity.populateNativeAd(nativeAd, adView);
        // Clearing the frame first keeps only the newest ad view inside it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

    }


}
