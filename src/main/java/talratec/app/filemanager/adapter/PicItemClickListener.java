/*
 * Image click listener that records the tapped cell's path as the adapter's current path and asks
 * the picture gallery to open it.
 */
package talratec.app.filemanager.adapter;

import android.view.View;

import talratec.app.filemanager.Gallery_Pic_Activity;

class PicItemClickListener implements View.OnClickListener {
    final PicAdapter adapter;
    final int position;

    PicItemClickListener(PicAdapter picAdapter, int position) {
        this.adapter = picAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looks up the path by captured position when clicked, so it reads the list as it is at
        // click time.
        this.adapter.currentPath = this.adapter.paths.get(this.position);
        ((Gallery_Pic_Activity) this.adapter.context).openFile(this.adapter.currentPath);
    }
}
