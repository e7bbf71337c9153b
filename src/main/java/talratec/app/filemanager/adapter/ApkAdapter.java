/*
 * Shows a list of archive file paths, each row with the file name, the package icon and a check
 * box, and it tracks checked rows by position. On each bind it parses the archive at that path to
 * get its icon, and it falls back to a bundled icon. One shared ApkCheckListener records check
 * changes in checkedStates and tells the apks gallery to update its count. A row tap hands the
 * path to that activity to install, and getCheckedItems returns the checked paths in list order.
 */
package talratec.app.filemanager.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talratec.app.filemanager.TalratecApplication;
import talratec.app.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every check box shares this one listener; it finds the row through the box's tag, not
     * through the box itself.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new ApkCheckListener(this);
    final Context context;
    /**
     * Shared across all binds and overwritten by each one, so it holds only the icon of the last
     * row bound.
     */
    private Bitmap iconBitmap;
    final List<Object> items;
    PackageManager packageManager;
    String currentPath;
    /**
     * Keys are adapter positions, not paths, so a state stays with its position if the list
     * changes.
     */
    SparseBooleanArray checkedStates;
    Typeface typeface;

    public class ApkViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        CheckBox checkBox;
        RelativeLayout container;

        ApkViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.mywork_row_image);
            this.name = (TextView) view.findViewById(R.id.txt);
            this.checkBox = (CheckBox) view.findViewById(R.id.selectCheckBox);
            this.container = (RelativeLayout) view.findViewById(R.id.r1);
        }
    }

    public ApkAdapter(Context context, List<Object> list) {
        this.context = context;
        this.items = list;
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), TalratecApplication.fontName);
        this.checkedStates = new SparseBooleanArray();
        this.packageManager = context.getPackageManager();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ApkViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_apks, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ApkViewHolder apkViewHolder = (ApkViewHolder) holder;
        apkViewHolder.name.setText(new File((String) this.items.get(i)).getName());
        // The tag is set before setChecked, so if the shared listener fires during setChecked on a
        // reused box, it writes position i's own state back.
        apkViewHolder.checkBox.setTag(Integer.valueOf(i));
        apkViewHolder.checkBox.setChecked(this.checkedStates.get(i));
        apkViewHolder.checkBox.setOnCheckedChangeListener(this.checkListener);
        String path = (String) this.items.get(i);
        // Logs every bound path at ASSERT level, the highest log priority.
        Log.println(Log.ASSERT, "appInfo", path + "");
        // The archive is parsed again on every bind, and an archive that can't be parsed gives no
        // package info.
        PackageInfo archiveInfo = this.context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        // A failed parse leaves applicationInfo null, and loadIcon below then throws into the
        // fallback.
        ApplicationInfo applicationInfo = archiveInfo != null ? archiveInfo.applicationInfo : null;
        // the icon of an uninstalled archive is only resolved once its paths are set
        if (applicationInfo != null) {
            applicationInfo.sourceDir = path;
            applicationInfo.publicSourceDir = path;
        }
        try {
            // An unparsed archive, or an icon that is not a BitmapDrawable, throws here, and the
            // generic archive icon is used instead.
            this.iconBitmap = ((BitmapDrawable) applicationInfo.loadIcon(this.context.getPackageManager())).getBitmap();
        } catch (Exception e) {
            // The fallback bitmap is decoded from resources again on every failing bind.
            this.iconBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.category_icon_apk);
        }
        if (this.iconBitmap != null) {
            apkViewHolder.icon.setImageBitmap(this.iconBitmap);
        }
        // Each bind makes a new click listener that captures this row's position.
        apkViewHolder.container.setOnClickListener(new ApkItemClickListener(this, i));
    }

    /**
     * Walks every item position and keeps those marked true; for example, items [a, b, c] with
     * position 1 checked give [b]. Positions never checked count as false.
     */
    public ArrayList<Object> getCheckedItems() {
        ArrayList<Object> arrayList = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            if (this.checkedStates.get(i)) {
                arrayList.add(this.items.get(i));
            }
        }
        return arrayList;
    }
}
