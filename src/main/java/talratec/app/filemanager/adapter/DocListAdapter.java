/*
 * Lists document paths as rows with a text icon, the file name and a checkbox. Checked states live
 * in a SparseBooleanArray keyed by position. Each checkbox is tagged with its position, so the
 * shared DocCheckListener can store a change under that key and have the document screen run
 * updateFabState.
 */
package talratec.app.filemanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talratec.app.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over document paths held as Objects; each one must be a String, since binding and clicks
 * cast it.
 */
public class DocListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all rows; it casts context to Gallery_Doc_Activity, so the adapter must be built
     * with that screen.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new DocCheckListener(this);
    final Context context;
    final List<Object> items;
    String currentPath;
    /**
     * Missing keys read as false, so nothing is checked at first.
     */
    SparseBooleanArray checkedStates;

    public class DocViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        CheckBox checkBox;
        RelativeLayout container;

        DocViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.mywork_row_image);
            this.name = (TextView) view.findViewById(R.id.txt);
            this.checkBox = (CheckBox) view.findViewById(R.id.selectCheckBox);
            this.container = (RelativeLayout) view.findViewById(R.id.r1);
        }
    }

    public DocListAdapter(Context context, List<Object> list) {
        this.context = context;
        this.items = list;
        this.checkedStates = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DocViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_apks, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DocViewHolder docViewHolder = (DocViewHolder) holder;
        docViewHolder.icon.setImageResource(R.drawable.text);
        // Only the file name is shown; the full path stays in items.
        docViewHolder.name.setText(new File((String) this.items.get(i)).getName());
        docViewHolder.checkBox.setTag(Integer.valueOf(i));
        // On a recycled row this may fire the shared listener, which stores the value under i and
        // calls updateFabState.
        docViewHolder.checkBox.setChecked(this.checkedStates.get(i));
        docViewHolder.checkBox.setOnCheckedChangeListener(this.checkListener);
        // The position is fixed at bind time; the click reads items at that index when it happens.
        docViewHolder.container.setOnClickListener(new DocItemClickListener(this, i));
    }

    /**
     * Returns checked paths in list order, using the same position keys as the checkboxes.
     */
    public ArrayList<Object> getCheckedItems() {
        ArrayList<Object> arrayList = new ArrayList<>();
        // The loop bound comes from items, so an empty list gives an empty result; with paths [x,
        // y] and only position 1 checked it returns [y].
        for (int i = 0; i < this.items.size(); i++) {
            if (this.checkedStates.get(i)) {
                arrayList.add(this.items.get(i));
            }
        }
        return arrayList;
    }
}
