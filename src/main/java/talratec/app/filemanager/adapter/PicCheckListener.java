/*
 * Shared check-box listener for PicAdapter. It stores the new state under the position kept in the
 * box's tag, then asks the picture gallery to update its button state.
 */
package talratec.app.filemanager.adapter;

import android.widget.CompoundButton;

import talratec.app.filemanager.Gallery_Pic_Activity;

class PicCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PicAdapter adapter;

    PicCheckListener(PicAdapter picAdapter) {
        this.adapter = picAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // This throws if the tag is not an Integer or the context is not a Gallery_Pic_Activity.
        this.adapter.checkedStates.put(((Integer) compoundButton.getTag()).intValue(), checked);
        ((Gallery_Pic_Activity) this.adapter.context).updateFabState();
    }
}
