/*
 * Click handler bound to one list position. It switches off the adapter's select-all mode, then
 * asks the activity to open the file at that position.
 */
package talratec.app.filemanager.filemanager;

import android.view.View;

class SelectionClickListener implements View.OnClickListener {
    final FilaManager_MainActivity.FileAdapter holder;
    final int position;
    SelectionClickListener(FilaManager_MainActivity.FileAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.selectAllMode = false;
        holder.activity.openFile(position);
    }
}
