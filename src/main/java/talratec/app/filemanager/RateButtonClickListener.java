/*
 * Click handler that sends the user to this app's store listing.
 */
package talratec.app.filemanager;

import android.view.View;

class RateButtonClickListener implements View.OnClickListener {
    final Start_Activity_talraTec activity;

    RateButtonClickListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The market URI targets the store app. openMarket shows a toast if nothing can open it.
        activity.openMarket("market://details?id=" + activity.getPackageName());
    }
}
