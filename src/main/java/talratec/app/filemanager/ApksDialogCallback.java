/*
 * Button callback for a MaterialDialog in Gallery_Apks_Activity that runs deleteSelected only for
 * the positive action.
 */
package talratec.app.filemanager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ApksDialogCallback implements MaterialDialog.SingleButtonCallback {
    final Gallery_Apks_Activity activity;

    ApksDialogCallback(Gallery_Apks_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Compares the action's enum name, so the negative and neutral buttons fall through and
        // leave the selection untouched.
        if (which.name().equals("POSITIVE")) {
            activity.deleteSelected();
        }
    }
}
