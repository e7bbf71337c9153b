/*
 * Listener for the Facebook native ad of Start_Activity_talraTec. It hands a loaded ad to the
 * activity for display, logs errors and ignores the other events.
 */
package talratec.app.filemanager;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class FacebookNativeAdListener implements NativeAdListener {
    final Start_Activity_talraTec activity;

    FacebookNativeAdListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is drawn only if it is the same object the activity holds now. A callback for an
        // ad that a later loadNativeAd call has replaced is dropped.
        if (activity.nativeAd != null) {
            if (activity.nativeAd == ad) {
                Start_Activity_talraTec.showNativeAd(activity, activity.nativeAd);
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + error.getErrorMessage());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
