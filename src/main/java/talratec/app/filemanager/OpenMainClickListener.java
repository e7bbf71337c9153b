/*
 * Click handler for the Start button that opens MainActivity and then tries to show the Facebook
 * interstitial.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.view.View;

class OpenMainClickListener implements View.OnClickListener {
    final Start_Activity_talraTec activity;

    OpenMainClickListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Called after startActivity, so if the ad is not loaded the user still reaches the main
        // screen.
        activity.showInterstitialAd();
    }
}
