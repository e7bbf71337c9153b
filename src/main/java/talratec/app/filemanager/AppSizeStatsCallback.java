package talratec.app.filemanager;

import android.content.pm.PackageStats;

class AppSizeStatsCallback extends android.content.pm.IPackageStatsObserver.Stub {
    final Gallery_Apps_Activity.InstalledAppsLoadTask request;

    AppSizeStatsCallback(Gallery_Apps_Activity.InstalledAppsLoadTask installedAppsLoadTask) {
        this.request = installedAppsLoadTask;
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
    }
}
