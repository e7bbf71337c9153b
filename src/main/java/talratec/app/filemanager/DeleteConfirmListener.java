/*
 * Dialog button callback that deletes the selected videos of a Gallery_Video_Activity once the
 * user confirms.
 */
package talratec.app.filemanager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    final Gallery_Video_Activity activity;

    DeleteConfirmListener(Gallery_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Compares the enum's name, so only the positive button deletes; negative and neutral
        // presses do nothing.
        if (which.name().equals("POSITIVE")) {
            this.activity.deleteSelectedFiles();
        }
    }
}
