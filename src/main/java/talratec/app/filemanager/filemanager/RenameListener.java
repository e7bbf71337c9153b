/*
 * Input callback for a rename dialog. It renames the stored name to the entered text, clears the
 * adapter's selection, and then refreshes the activity.
 */
package talratec.app.filemanager.filemanager;

import com.afollestad.materialdialogs.MaterialDialog;

class RenameListener implements MaterialDialog.InputCallback {
    final FilaManager_MainActivity activity;
    final String name;
    RenameListener(FilaManager_MainActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        activity.renameFile(name, input.toString());
        activity.adapter.clearSelection();
        activity.refresh();
    }
}
