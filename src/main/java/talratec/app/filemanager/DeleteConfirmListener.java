package talratec.app.filemanager;

import ui.dialog.lib.DialogButton;
import ui.dialog.lib.StyledDialog;

class DeleteConfirmListener implements StyledDialog.ButtonCallback {
    final Gallery_Video_Activity activity;

    DeleteConfirmListener(Gallery_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(StyledDialog dialog, DialogButton which) {
        // Matches the enum constant by name, so only POSITIVE deletes; any other button just
        // closes.
        if (which.name().equals("POSITIVE")) {
            this.activity.deleteSelectedFiles();
        }
    }
}
