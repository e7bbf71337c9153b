/*
 * Receives package size statistics and writes four size totals into the text views of
 * Apps_Detail_Info, formatting each with its static formatSize.
 */
package talratec.app.filemanager;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

class AppSizeObserver extends IPackageStatsObserver.Stub {
    final Apps_Detail_Info detailActivity;

    AppSizeObserver(Apps_Detail_Info detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        long cache = pStats.cacheSize;
        long externalCache = pStats.externalCacheSize;
        long apkSize = pStats.codeSize;
        long externalCodeSize = pStats.externalCodeSize;
        // The app size joins internal and external code. For example, a codeSize of 10 MB and an
        // externalCodeSize of 2 MB give 12 MB.
        long appSize = apkSize + externalCodeSize;
        long externalDataSize = pStats.externalDataSize;
        long dataSize = pStats.dataSize;
        // The data figure includes appSize, so it is a running total. With a dataSize of 5 MB, an
        // externalDataSize of 1 MB and an appSize of 12 MB, it shows 18 MB.
        long totalDataSize = dataSize + externalDataSize + appSize;
        // setting application Size
        detailActivity.codeSizeText.setText(Apps_Detail_Info.formatSize(appSize));
        // setting data Size
        detailActivity.dataSizeText.setText(Apps_Detail_Info.formatSize(totalDataSize));
        // setting cache size
        detailActivity.cacheSizeText.setText(Apps_Detail_Info.formatSize(cache + externalCache));
        // setting external size
        detailActivity.externalSizeText.setText(Apps_Detail_Info.formatSize(externalCache + externalCodeSize + externalDataSize));
    }
}
