package talratec.app.filemanager;

import android.content.pm.PackageStats;

class AppStatsCallback extends android.content.pm.IPackageStatsObserver.Stub {
    final Gallery_Apps_Activity.InstalledAppsLoadTask request;
    final AppInfo app;

    AppStatsCallback(Gallery_Apps_Activity.InstalledAppsLoadTask installedAppsLoadTask, AppInfo app) {
        this.request = installedAppsLoadTask;
        this.app = app;
    }

    /**
     * Sets the same fields as AppSizeStatsCallback and ignores succeeded. Example: cacheSize 100
     * plus externalCacheSize 20 is stored as cacheSize 120.
     */
    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        this.request.activity.cacheSize = packageStats.cacheSize + packageStats.externalCacheSize;
        this.request.activity.dataSize = packageStats.dataSize;
        this.request.activity.codeSize = packageStats.codeSize;
        this.request.activity.totalSize = this.request.activity.dataSize + this.request.activity.codeSize;
        this.request.activity.externalSize = packageStats.externalCodeSize + packageStats.externalDataSize;
        // The app's entries are set from this result when it arrives, formatted: e.g. 1536 bytes
        // gives "1.5 KB".
        this.app.setCodeSize(Gallery_Apps_Activity.formatSize(packageStats.codeSize));
        this.app.setCacheSize(Gallery_Apps_Activity.formatSize(packageStats.cacheSize + packageStats.externalCacheSize));
        this.app.setTotalSize(Gallery_Apps_Activity.formatSize(packageStats.dataSize + packageStats.codeSize));
    }
}
