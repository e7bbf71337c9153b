/*
 * AdMob listener for MainActivity that logs interstitial load success, and load failure with
 * AdMob's integer error code.
 */
package talratec.app.filemanager;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener2 extends AdListener {
    final MainActivity activity;

    InterstitialAdListener2(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty; only load failures and onAdLoaded write to the log.
     */
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Both load outcomes use Log.e under one tag, so they appear in an error-filtered log.
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    public void onAdOpened() {
    }
}
