/*
 * Shows AudioItem titles in rows with a music icon and a checkbox, and keeps checked states apart
 * from the views. Checks are stored in a SparseBooleanArray keyed by list position, which binding
 * and getCheckedItems both read. Each checkbox carries its position as a tag, so one shared
 * listener can serve every row.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over audio tracks held as Objects; each one must be an AudioItem, since binding casts it.
 */
public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One listener instance for all rows; it can tell which row fired only from the checkbox tag.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new AudioCheckListener(this);
    final Context context;
    final List<Object> items;
    String currentPath;
    /**
     * Position to checked; a missing key reads as false, so a fresh adapter has nothing checked.
     */
    SparseBooleanArray checkedItems;

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        CheckBox checkBox;
        RelativeLayout container;

        AudioViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.mywork_row_image);
            this.name = (TextView) view.findViewById(R.id.txt);
            this.checkBox = (CheckBox) view.findViewById(R.id.selectCheckBox);
            this.container = (RelativeLayout) view.findViewById(R.id.r1);
        }
    }

    public AudioListAdapter(Context context, List<Object> list) {
        this.context = context;
        this.items = list;
        this.checkedItems = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_apks, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
        AudioItem audioItem = (AudioItem) this.items.get(i);
        audioViewHolder.icon.setImageResource(R.drawable.music);
        audioViewHolder.name.setText(audioItem.getTitle());
        // The tag is set before setChecked, so the listener writes to this row's position.
        audioViewHolder.checkBox.setTag(Integer.valueOf(i));
        // A recycled row still holds the shared listener, so this call may fire it; the tag
        // already holds i, so the listener sees this row's position.
        audioViewHolder.checkBox.setChecked(this.checkedItems.get(i));
        audioViewHolder.checkBox.setOnCheckedChangeListener(this.checkListener);
        // Built on each bind, so a click carries the item shown in this row.
        audioViewHolder.container.setOnClickListener(new AudioItemClickListener(this, audioItem));
    }

    /**
     * Returns checked AudioItems in list order, using the same position keys as the checkboxes.
     */
    public ArrayList<Object> getCheckedItems() {
        ArrayList<Object> arrayList = new ArrayList<>();
        // Walks items rather than the map, so keys at or beyond size are skipped; with items [a,
        // b, c] and positions 0 and 2 checked it returns [a, c].
        for (int i = 0; i < this.items.size(); i++) {
            if (this.checkedItems.get(i)) {
                arrayList.add(this.items.get(i));
            }
        }
        return arrayList;
    }
}
