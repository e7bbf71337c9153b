package talratec.app.filemanager.filemanager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmListener implements MaterialDialog.SingleButtonCallback {
    final FilaManager_MainActivity activity;
    ConfirmListener(FilaManager_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Only the positive button calls deleteSelected; every other button leaves the activity
        // untouched.
        if (which.name().equals("POSITIVE")) {
            activity.deleteSelected();
        }
    }
}
