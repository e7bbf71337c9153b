package talratec.app.filemanager.adapter;

import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Looper;

class AppSizeUpdater extends android.content.pm.IPackageStatsObserver.Stub implements Runnable {
    final AppListAdapter adapter;
    final AppListAdapter.AppViewHolder holder;
    private PackageStats packageStats;

    AppSizeUpdater(AppListAdapter appListAdapter, AppListAdapter.AppViewHolder appViewHolder) {
        this.adapter = appListAdapter;
        this.holder = appViewHolder;
    }

    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        // The result may come on a binder thread, so the row is written on the UI thread.
        this.packageStats = packageStats;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        // A holder reused for another app in the meantime keeps that app's row.
        if (!this.packageStats.packageName.contentEquals(this.holder.packageText.getText())) {
            return;
        }
        // Cache sizes are left out. Example: data 1,048,576 plus code 524,288 bytes is 1,572,864,
        // shown as 1.5 MB.
        this.holder.sizeText.setText(AppListAdapter.formatSize((packageStats.dataSize + packageStats.externalDataSize) + (packageStats.codeSize + packageStats.externalCodeSize)));
    }
}
