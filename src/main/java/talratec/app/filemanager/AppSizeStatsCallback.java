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
     * Example: dataSize 4096 and codeSize 8192 give totalSize 12288.
     */
    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        Gallery_Apps_Activity activity = this.request.activity;
        activity.cacheSize = packageStats.cacheSize + packageStats.externalCacheSize;
        activity.dataSize = packageStats.dataSize;
        activity.codeSize = packageStats.codeSize;
        activity.totalSize = activity.dataSize + activity.codeSize;
        activity.externalSize = packageStats.externalCodeSize + packageStats.externalDataSize;
        // The app's entries are set from this result when it arrives, formatted: e.g. 1536 bytes
        // gives "1.5 KB".
        this.app.setCodeSize(Gallery_Apps_Activity.formatSize(packageStats.codeSize));
        this.app.setCacheSize(Gallery_Apps_Activity.formatSize(packageStats.cacheSize + packageStats.externalCacheSize));
        this.app.setTotalSize(Gallery_Apps_Activity.formatSize(packageStats.dataSize + packageStats.codeSize));
    }
}
