/*
 * Listener for the Facebook interstitial of Start_Activity_talraTec. Errors, display and dismissal
 * are logged at error level, while load, click and impression are logged at debug level, all under
 * one tag.
 */
package talratec.app.filemanager;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Every callback only logs. After a dismissal no reload happens here; Start_Activity_talraTec
 * loads a new ad in onResume.
 */
class FacebookInterstitialListener implements InterstitialAdListener {
    final Start_Activity_talraTec activity;

    FacebookInterstitialListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the error message text is logged, not the error code.
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Interstitial ad impression logged!");
    }
}
