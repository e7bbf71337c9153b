/*
 * Records each checkbox toggle in the adapter's checkedStates, keyed by the button's Integer tag,
 * then asks the activity to update its menu state.
 */
package talratec.app.filemanager.filemanager;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FilaManager_MainActivity.FileAdapter holder;
    CheckedChangeListener(FilaManager_MainActivity.FileAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.checkedStates.put((Integer) buttonView.getTag(), isChecked);
        holder.activity.updateMenuState();
    }
}
