/*
 * Dialog button callback that tests for the positive button but takes no action in either branch,
 * so any button press leaves the activity untouched.
 */
package talratec.app.filemanager.filemanager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmNoOpListener implements MaterialDialog.SingleButtonCallback {
    final FilaManager_MainActivity activity;
    ConfirmNoOpListener(FilaManager_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (which.name().equals("POSITIVE")) {
        } else {
        }
    }
}
