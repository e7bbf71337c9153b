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
        // The app's entries are set from this result when it arrives. These setters carry the
        // formatted code, data and cache sizes rather than what their names say, e.g. 1536 bytes
        // gives "1.5 KB".
        this.app.setInstallDate(Gallery_Apps_Activity.formatSize(packageStats.codeSize));
        this.app.setVersionName(Gallery_Apps_Activity.formatSize(packageStats.cacheSize + packageStats.externalCacheSize));
        this.app.setPath(Gallery_Apps_Activity.formatSize(packageStats.dataSize + packageStats.codeSize));
    }
}
