/*
 * Receives AdMob interstitial callbacks for SplashActivity. Only a finished load and a failed load
 * are logged, both under the same tag. The closed, opened and left-application events do nothing.
 */
package talratec.app.filemanager;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobInterstitialListener extends AdListener {
    final SplashActivity splashActivity;

    AdmobInterstitialListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }


    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int code) {
        // The SDK's error code is appended as it is and no retry is made, so a later
        // showInterstitialAd call just finds the ad unloaded.
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + code);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void onAdOpened() {
    }
}
