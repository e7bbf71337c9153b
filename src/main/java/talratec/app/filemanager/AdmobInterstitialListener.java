package talratec.app.filemanager;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs AdMob load outcomes for the splash interstitial. Nothing here shows or reloads the ad.
 */
class AdmobInterstitialListener extends AdListener {
    final SplashActivity splashActivity;

    AdmobInterstitialListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }


    @Override
    public void a() {
    }

    /**
     * code is the AdMob error code, logged as is.
     */
    @Override
    public void onAdFailedToLoad(int code) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + code);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void e() {
    }
}
