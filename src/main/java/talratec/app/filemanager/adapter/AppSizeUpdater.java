package talratec.app.filemanager.adapter;

import android.content.pm.PackageStats;

class AppSizeUpdater extends android.content.pm.IPackageStatsObserver.Stub {
    final AppListAdapter adapter;
    final AppListAdapter.AppViewHolder holder;

    AppSizeUpdater(AppListAdapter appListAdapter, AppListAdapter.AppViewHolder appViewHolder) {
        this.adapter = appListAdapter;
        this.holder = appViewHolder;
    }

    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        // Cache sizes are left out. Example: data 1,048,576 plus code 524,288 bytes is 1,572,864,
        // shown as 1.5 MB.
        this.holder.sizeText.setText(AppListAdapter.formatSize((packageStats.dataSize + packageStats.externalDataSize) + (packageStats.codeSize + packageStats.externalCodeSize)));
    }
}
