/*
 * Shared check-box listener for the audio list. It stores the new state under the position kept in
 * the box's tag, then asks the audio gallery to update its button state.
 */
package talratec.app.filemanager.adapter;

import android.widget.CompoundButton;

import talratec.app.filemanager.Gallery_Audio_Activity;

class AudioCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AudioListAdapter owner;

    AudioCheckListener(AudioListAdapter audioListAdapter) {
        this.owner = audioListAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // This throws if the tag is not an Integer or the context is not a Gallery_Audio_Activity.
        this.owner.checkedItems.put(((Integer) compoundButton.getTag()).intValue(), checked);
        ((Gallery_Audio_Activity) this.owner.context).updateFabState();
    }
}
