package talratec.app.filemanager;

import android.content.pm.PackageStats;

class AppSizeStatsCallback extends android.content.pm.IPackageStatsObserver.Stub {
    final Gallery_Apps_Activity.InstalledAppsLoadTask request;
    final AppInfo app;

    AppSizeStatsCallback(Gallery_Apps_Activity.InstalledAppsLoadTask installedAppsLoadTask, AppInfo app) {
        this.request = installedAppsLoadTask;
        this.app = app;
    }

    /**
     * Overwrites all five size fields on the activity from one result, whatever succeeded says.
     * Example: dataSize 4096 and codeSize 8192 give cacheSize 12288.
     */
    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        Gallery_Apps_Activity activity = this.request.activity;
        activity.dataSize = packageStats.cacheSize + packageStats.externalCacheSize;
        activity.externalSize = packageStats.dataSize;
        activity.codeSize = packageStats.codeSize;
        activity.cacheSize = activity.externalSize + activity.codeSize;
        activity.totalSize = packageStats.externalCodeSize + packageStats.externalDataSize;
        // The app's entries are set from this result when it arrives. These setters carry the
        // formatted code, data and cache sizes rather than what their names say, e.g. 1536 bytes
        // gives "1.5 KB".
        this.app.setInstallDate(Gallery_Apps_Activity.formatSize(packageStats.codeSize));
        this.app.setVersionName(Gallery_Apps_Activity.formatSize(packageStats.cacheSize + packageStats.externalCacheSize));
        this.app.setPath(Gallery_Apps_Activity.formatSize(packageStats.dataSize + packageStats.codeSize));
    }
}
