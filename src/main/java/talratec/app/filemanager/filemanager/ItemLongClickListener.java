/*
 * Long-press handler. In view mode 16 it forwards the press to the activity's item click listener.
 * In every mode it returns true, which marks the long press as consumed.
 */
package talratec.app.filemanager.filemanager;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FilaManager_MainActivity activity;
    ItemLongClickListener(FilaManager_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.viewMode == 16) {
            activity.itemClickListener.onItemClick(parent, view, position, id);
        }
        return true;
    }
}
