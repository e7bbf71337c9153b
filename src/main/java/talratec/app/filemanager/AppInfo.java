/*
 * Plain holder for one installed app: its icon, label, package name, three sizes and PackageInfo.
 */
package talratec.app.filemanager;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppInfo {
    private Drawable icon;
    private String name;
    private String packageName;
    /**
     * Sizes are kept as display strings, not numbers, so they cannot be summed or sorted
     * numerically as they stand.
     */
    private String cacheSize;
    private String codeSize;
    private String totalSize;

    /**
     * Only packageInfo has a getter; the other fields can be set from outside but not read.
     */
    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    private PackageInfo packageInfo;


    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setCodeSize(String codeSize) {
        this.codeSize = codeSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
