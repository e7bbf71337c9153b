/*
 * Click handler whose onClick does nothing, whatever view is clicked.
 */
package talratec.app.filemanager.filemanager;

import android.view.View;

class ClickNoOpListener implements View.OnClickListener {
    final FilaManager_MainActivity.FileAdapter holder;
    ClickNoOpListener(FilaManager_MainActivity.FileAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {}
}
