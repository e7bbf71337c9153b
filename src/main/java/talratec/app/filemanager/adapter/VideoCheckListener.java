/*
 * Shared check-box listener for VideoAdapter. It stores the new state under the position kept in
 * the box's tag, then asks the video gallery to update its button state.
 */
package talratec.app.filemanager.adapter;

import android.widget.CompoundButton;

import talratec.app.filemanager.Gallery_Video_Activity;

class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VideoAdapter adapter;

    VideoCheckListener(VideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // This throws if the tag is not an Integer or the context is not a Gallery_Video_Activity.
        this.adapter.checkedStates.put(((Integer) compoundButton.getTag()).intValue(), checked);
        ((Gallery_Video_Activity) this.adapter.context).updateFabState();
    }
}
