/*
 * Row click listener that records the clicked audio item's path as the adapter's current path and
 * asks the audio gallery to open that file.
 */
package talratec.app.filemanager.adapter;

import android.view.View;

import talratec.app.filemanager.Gallery_Audio_Activity;

class AudioItemClickListener implements View.OnClickListener {
    final AudioListAdapter adapter;
    final AudioItem item;

    AudioItemClickListener(AudioListAdapter audioListAdapter, AudioItem audioItem) {
        this.adapter = audioListAdapter;
        this.item = audioItem;
    }

    @Override
    public void onClick(View view) {
        // Reads the path from the captured item, not from a position, so it follows that item
        // itself.
        this.adapter.currentPath = this.item.getPath();
        ((Gallery_Audio_Activity) this.adapter.context).openFile(this.adapter.currentPath);
    }
}
