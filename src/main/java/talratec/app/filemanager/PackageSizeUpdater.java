package talratec.app.filemanager;

import android.content.pm.PackageStats;

import pm.stats.observer.StatsObserver;

final class PackageSizeUpdater extends StatsObserver.Stub {
    PackageSizeUpdater() {
    }

    @Override
    public void onStatsCompleted(PackageStats pStats, boolean succeeded) {
        // Same as PackageSizeObserver: stores data and code size and their sum, whatever succeeded
        // says.
        MainActivity.pendingBytes = pStats.dataSize;
        MainActivity.pendingCount = pStats.codeSize;
        MainActivity.packageSize = MainActivity.pendingBytes + MainActivity.pendingCount;
    }
}
