/*
 * Grid adapter for image paths. Each cell shows the image from a file URI through Universal Image
 * Loader, a check box and a play overlay. Check states are kept per position in checkedStates
 * through a shared PicCheckListener, which also asks the picture gallery to update its button.
 * Tapping an image opens that path through the activity, and getSelectedItems returns checked
 * paths in list order.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import talratec.app.filemanager.MainActivity;
import talratec.app.filemanager.R;

import java.util.ArrayList;

public class PicAdapter extends BaseAdapter {
    /**
     * All check boxes share this one listener, which finds the row through the tag.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new PicCheckListener(this);
    Context context;
    private DisplayImageOptions displayOptions;
    String currentPath;
    SparseBooleanArray checkedStates;
    ArrayList<String> paths;
    /**
     * When false, every cell's check box is hidden, and nothing shows it again.
     */
    private boolean selectable;

    public PicAdapter(Context context, ArrayList<String> arrayList, boolean selectable) {
        this.context = context;
        this.paths = arrayList;
        this.selectable = selectable;
        this.checkedStates = new SparseBooleanArray();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Clears a recycled cell's image before loading, so the cell does not show the previous
        // path's picture in the meantime.
        builder.resetViewBeforeLoading(true);
        builder.considerExifParams(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // RGB_565 uses 2 bytes a pixel instead of 4 and drops alpha.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        this.displayOptions = builder.build();
    }

    /**
     * For example, paths [x, y, z] with positions 0 and 2 checked give [x, z].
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
        if (!this.selectable) {
            checkBox.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage("file://" + this.paths.get(i), galleryImage, this.displayOptions);
        // The tag is set before setChecked, so if the shared listener fires it records position
        // i's own state.
        checkBox.setTag(Integer.valueOf(i));
        checkBox.setChecked(this.checkedStates.get(i));
        checkBox.setOnCheckedChangeListener(this.checkListener);
        // Each bind makes a new click listener capturing this cell's position.
        galleryImage.setOnClickListener(new PicItemClickListener(this, i));
        return itemView;
    }
}
