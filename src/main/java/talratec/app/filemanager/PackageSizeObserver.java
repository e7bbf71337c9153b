package talratec.app.filemanager;

import android.content.pm.PackageStats;

import android.content.pm.IPackageStatsObserver;

final class PackageSizeObserver extends IPackageStatsObserver.Stub {
    PackageSizeObserver() {
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        // The total counts only data and code size; cache and external sizes and the succeeded
        // flag are ignored. Each answer adds its own package to the apps total.
        MainActivity.packageDataSize = pStats.dataSize;
        MainActivity.packageCodeSize = pStats.codeSize;
        MainActivity.packageSize = MainActivity.packageDataSize + MainActivity.packageCodeSize;
        MainActivity.appsTotalSize += MainActivity.packageSize;
    }
}
