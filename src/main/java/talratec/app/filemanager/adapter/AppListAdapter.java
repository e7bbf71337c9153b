/*
 * Lists installed apps from AppInfo items and puts an ad-layout row at each position divisible by
 * five. App rows show the label, icon and package name, then ask the package manager, through
 * reflection, for the package size. The result comes back through an AppSizeUpdater that fills in
 * the size text. The info and uninstall buttons open the detail screen or start an uninstall.
 */
package talratec.app.filemanager.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import talratec.app.filemanager.AppInfo;
import talratec.app.filemanager.R;

import java.text.DecimalFormat;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This must be a Gallery_Apps_Activity, because the uninstall listener casts it to one.
     */
    Context context = null;
    private final List<Object> items;
    PackageManager packageManager;
    /**
     * Written by the uninstall listener with the tapped row's position.
     */
    int selectedPosition;

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView packageText;
        TextView sizeText;
        ImageView iconView;
        ImageView infoButton;
        ImageView uninstallButton;

        AppViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.appname);
            this.packageText = (TextView) view.findViewById(R.id.apppkgname);
            this.sizeText = (TextView) view.findViewById(R.id.appTotalSize);
            this.iconView = (ImageView) view.findViewById(R.id.mywork_row_image);
            this.infoButton = (ImageView) view.findViewById(R.id.img_app_info);
            this.uninstallButton = (ImageView) view.findViewById(R.id.img_uninstall);
        }
    }

    public AppListAdapter(Context context, List<Object> list) {
        this.context = context;
        this.items = list;
        this.packageManager = context.getPackageManager();
    }

    /**
     * Picks the power of 1024 from a base-1024 logarithm and prints at most one decimal. For
     * example, 1536 gives about 1.06, so group 1 and "1.5 KB"; 0 or a negative value returns "0".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0";
        }
        // The cast truncates, so 1023 stays in bytes and 1024 becomes group 1.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, digitGroups)) + " " + new String[]{"B", "KB", "MB", "GB", "TB"}[digitGroups];
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // every fifth row is a native ad slot
    @Override
    public int getItemViewType(int i) {
        // Positions 0, 5, 10 and so on return type 1, so the items at those positions are never
        // shown as apps.
        return i % 5 == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any nonzero type gets the ad container layout; type 0 gets an app row.
        return i != 0 ? new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_container, viewGroup, false)) : new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_apps, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Ad rows are left as inflated; only app rows are bound here.
        if (getItemViewType(i) == 0) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            // Each non-ad item must be an AppInfo, or this cast throws.
            PackageInfo packageInfo = ((AppInfo) this.items.get(i)).getPackageInfo();
            String appName = this.packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
            Drawable applicationIcon = this.packageManager.getApplicationIcon(packageInfo.applicationInfo);
            String packageName = packageInfo.packageName;
            appViewHolder.nameText.setText(appName);
            // The icon is set as the background, not the image content.
            appViewHolder.iconView.setBackground(applicationIcon);
            appViewHolder.packageText.setText(packageName);
            // A reused holder shows no size of its earlier app until this app's size arrives.
            appViewHolder.sizeText.setText("");
            // getPackageSizeInfo is a hidden API, so it is called by reflection
            try {
                PackageManager packageManager = this.context.getPackageManager();
                // The size arrives later through AppSizeUpdater, which writes into this holder. A
                // failed lookup only logs and leaves the size text empty.
                packageManager.getClass().getMethod("getPackageSizeInfo", String.class, android.content.pm.IPackageStatsObserver.class).invoke(packageManager, packageName, new AppSizeUpdater(this, appViewHolder));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener captures this row's PackageInfo, so the button opens the app bound
            // here.
            appViewHolder.infoButton.setOnClickListener(new AppInfoClickListener(this, packageInfo));
            // The row position is passed twice, as both the position and the index.
            appViewHolder.uninstallButton.setOnClickListener(new AppItemClickListener(this, i, packageName, i));
        }
    }
}
