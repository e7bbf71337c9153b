package talratec.app.filemanager;

import android.content.pm.PackageStats;

class AppStatsCallback extends android.content.pm.IPackageStatsObserver.Stub {
    final Gallery_Apps_Activity.InstalledAppsLoadTask request;

    AppStatsCallback(Gallery_Apps_Activity.InstalledAppsLoadTask installedAppsLoadTask) {
        this.request = installedAppsLoadTask;
    }

    /**
     * Uses the same field mapping as AppSizeStatsCallback and ignores succeeded. Example:
     * cacheSize 100 plus externalCacheSize 20 is stored as dataSize 120.
     */
    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        this.request.activity.dataSize = packageStats.cacheSize + packageStats.externalCacheSize;
        this.request.activity.externalSize = packageStats.dataSize;
        this.request.activity.codeSize = packageStats.codeSize;
        this.request.activity.cacheSize = this.request.activity.externalSize + this.request.activity.codeSize;
        this.request.activity.totalSize = packageStats.externalCodeSize + packageStats.externalDataSize;
    }
}
