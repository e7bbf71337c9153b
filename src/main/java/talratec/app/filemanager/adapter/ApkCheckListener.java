/*
 * Shared check-box listener for ApkAdapter. It stores the new state under the position kept in the
 * box's tag, then asks the apks gallery to update its count.
 */
package talratec.app.filemanager.adapter;

import android.widget.CompoundButton;

import talratec.app.filemanager.Gallery_Apks_Activity;

class ApkCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApkAdapter adapter;

    ApkCheckListener(ApkAdapter apkAdapter) {
        this.adapter = apkAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // This throws if the tag is not an Integer or the context is not a Gallery_Apks_Activity.
        this.adapter.checkedStates.put(((Integer) compoundButton.getTag()).intValue(), checked);
        ((Gallery_Apks_Activity) this.adapter.context).updateCount();
    }
}
