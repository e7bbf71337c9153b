package talratec.app.filemanager.adapter;

import android.widget.CompoundButton;

import talratec.app.filemanager.Gallery_Doc_Activity;

class DocCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DocListAdapter adapter;

    DocCheckListener(DocListAdapter docListAdapter) {
        this.adapter = docListAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The key is the tag set in onBindViewHolder; the document screen then runs updateFabState.
        this.adapter.checkedStates.put(((Integer) compoundButton.getTag()).intValue(), checked);
        ((Gallery_Doc_Activity) this.adapter.context).updateFabState();
    }
}
