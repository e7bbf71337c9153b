/*
 * Click listener that holds the start screen and a dialog shown on it, so one click can close
 * both.
 */
package talratec.app.filemanager;

import android.app.Dialog;
import android.view.View;

class LaterClickListener implements View.OnClickListener {
    final Start_Activity_talraTec activity;
    final Dialog dialog;

    LaterClickListener(Start_Activity_talraTec activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses the non-cancelable rate dialog and leaves the start screen.
     */
    @Override
    public void onClick(View view) {
        // The dialog goes first, while its screen is still alive.
        dialog.dismiss();
        activity.finish();
    }
}
