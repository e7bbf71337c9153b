/*
 * Cell click listener that records the tapped video's path as the adapter's current path and asks
 * the video gallery to open it.
 */
package talratec.app.filemanager.adapter;

import android.view.View;

import talratec.app.filemanager.Gallery_Video_Activity;

class VideoItemClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    VideoItemClickListener(VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looks up the path by captured position when clicked, so it reads the list as it is at
        // click time.
        this.adapter.currentPath = this.adapter.paths.get(this.position);
        ((Gallery_Video_Activity) this.adapter.context).openFile(this.adapter.currentPath);
    }
}
