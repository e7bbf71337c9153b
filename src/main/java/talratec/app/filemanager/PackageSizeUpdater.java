package talratec.app.filemanager;

import android.content.pm.PackageStats;

import android.content.pm.IPackageStatsObserver;

final class PackageSizeUpdater extends IPackageStatsObserver.Stub {
    PackageSizeUpdater() {
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        // Same as PackageSizeObserver: stores data and code size and their sum, whatever succeeded
        // says, and adds the sum to the apps total.
        MainActivity.packageDataSize = pStats.dataSize;
        MainActivity.packageCodeSize = pStats.codeSize;
        MainActivity.packageSize = MainActivity.packageDataSize + MainActivity.packageCodeSize;
        MainActivity.appsTotalSize += MainActivity.packageSize;
    }
}
