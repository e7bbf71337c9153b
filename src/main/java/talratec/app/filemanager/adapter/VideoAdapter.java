/*
 * Grid adapter for video paths. Each cell shows a frame loaded by Glide, a check box and a play
 * overlay. Check states are kept per position in checkedStates through a shared
 * VideoCheckListener, which also asks the video gallery to update its button. Tapping a cell opens
 * that path through the activity, and getSelectedItems returns checked paths in list order.
 */
package talratec.app.filemanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import talratec.app.filemanager.MainActivity;
import talratec.app.filemanager.R;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {
    /**
     * All check boxes share this one listener, which finds the row through the tag.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new VideoCheckListener(this);
    Context context;
    private DisplayImageOptions displayOptions;
    String currentPath;
    SparseBooleanArray checkedStates;
    ArrayList<String> paths;
    /**
     * When false, every cell's check box is hidden, and nothing shows it again.
     */
    private boolean selectable;

    public VideoAdapter(Context context, ArrayList<String> arrayList, boolean selectable) {
        this.context = context;
        this.paths = arrayList;
        this.selectable = selectable;
        this.checkedStates = new SparseBooleanArray();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(true);
        builder.considerExifParams(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        this.displayOptions = builder.build();
    }

    /**
     * For example, paths [v1, v2] with only position 1 checked give [v2].
     */
    public ArrayList<String> getSelectedItems() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < this.paths.size(); i++) {
            if (this.checkedStates.get(i)) {
                arrayList.add(this.paths.get(i));
            }
        }
        return arrayList;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int i) {
        return this.paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        // Inflates only when there is no view to recycle; otherwise the old cell is rebound.
        if (view == null) {
            itemView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customgridview_item, viewGroup, false);
        } else {
            itemView = view;
        }
        ImageView playIcon = (ImageView) itemView.findViewById(R.id.play);
        // The play overlay shows only while galleryMode is 0, as the video gallery sets it.
        if (MainActivity.galleryMode == 0) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.selectCheckBox);
        ImageView galleryImage = (ImageView) itemView.findViewById(R.id.galleryImageView);
        // Hides the check box only; a selectable adapter leaves the layout's own visibility.
        if (!this.selectable) {
            checkBox.setVisibility(View.GONE);
        }
        // Glide takes the plain path and is tied to this context's lifecycle.
        Glide.with(this.context).load(this.paths.get(i)).into(galleryImage);
        // The tag is set before setChecked, so if the shared listener fires it records position
        // i's own state.
        checkBox.setTag(Integer.valueOf(i));
        checkBox.setChecked(this.checkedStates.get(i));
        checkBox.setOnCheckedChangeListener(this.checkListener);
        // Each bind makes a new click listener capturing this cell's position.
        galleryImage.setOnClickListener(new VideoItemClickListener(this, i));
        return itemView;
    }
}
