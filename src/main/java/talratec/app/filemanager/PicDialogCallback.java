/*
 * Handles the picture gallery's confirmation dialog buttons. Only the positive button deletes the
 * selected files; any other action does nothing here.
 */
package talratec.app.filemanager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PicDialogCallback implements MaterialDialog.SingleButtonCallback {
    final Gallery_Pic_Activity activity;

    PicDialogCallback(Gallery_Pic_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Compares by enum name, so only DialogAction.POSITIVE matches.
        if (action.name().equals("POSITIVE")) {
            this.activity.deleteSelectedFiles();
        }
    }
}
