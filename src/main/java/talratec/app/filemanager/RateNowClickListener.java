/*
 * Click handler in the rate dialog that opens this app's store listing and then closes the dialog.
 */
package talratec.app.filemanager;

import android.app.Dialog;
import android.view.View;

class RateNowClickListener implements View.OnClickListener {
    final Start_Activity_talraTec activity;
    final Dialog dialog;

    RateNowClickListener(Start_Activity_talraTec activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.openMarket("market://details?id=" + activity.getPackageName());
        // Dismissing is needed because the dialog is not cancelable.
        dialog.dismiss();
    }
}
