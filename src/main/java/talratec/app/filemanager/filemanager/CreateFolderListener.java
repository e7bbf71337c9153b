/*
 * Input callback for a new-folder dialog: it passes the stored name and the entered text to the
 * activity's createFolder, then calls refresh.
 */
package talratec.app.filemanager.filemanager;

import com.afollestad.materialdialogs.MaterialDialog;

class CreateFolderListener implements MaterialDialog.InputCallback {
    final FilaManager_MainActivity activity;
    final String name;
    CreateFolderListener(FilaManager_MainActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        activity.createFolder(name, input.toString());
        activity.refresh();
    }
}
