/*
 * Ad listener that, when a load fails, shows a short toast with the numeric error code, using the
 * held activity's application context.
 */
package talratec.app.filemanager;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class NativeAdFailedListener extends AdListener {

    final MainActivity activity;

    NativeAdFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        Toast.makeText(activity.getApplicationContext(), "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT).show();

    }
}
