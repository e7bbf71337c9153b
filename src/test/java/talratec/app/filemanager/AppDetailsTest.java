/*
 * Robolectric tests for the app details screen: it must show a package's label, ids, dates,
 * features, permissions and sizes, and its button must start an uninstall and finish the screen.
 * Each case installs a package and its stats in the host and sets TalratecApplication.packageInfo
 * before the activity is built.
 */
package talratec.app.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talratec.app.filemanager.HomeTest.text;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class AppDetailsTest {

    /**
     * The application's package manager, which Robolectric lets the tests fill.
     */
    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    @Before
    public void setUp() {
        StartApp.giveHostWhatADeviceHas();
    }

    /** Opens the details of an installed package the way the apps list hands it over. */
    private Apps_Detail_Info open(PackageInfo info, PackageStats stats) throws Exception {
        shadowOf(pm).installPackage(info);
        StartApp.packageStats().put(info.packageName, stats);
        // Set before the build, the way the apps list hands the package over.
        TalratecApplication.packageInfo = pm.getPackageInfo(info.packageName, PackageManager.GET_PERMISSIONS);
        return Robolectric.buildActivity(Apps_Detail_Info.class).setup().get();
    }

    /**
     * A bare package with matching ids in PackageInfo and ApplicationInfo and nothing else set.
     */
    private static PackageInfo app(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        return info;
    }

    @Test
    public void detailsShowThePackageItsSizesAndUninstall() throws Exception {
        PackageInfo info = app("com.example.alpha");
        info.applicationInfo.nonLocalizedLabel = "Alpha";
        info.applicationInfo.targetSdkVersion = 28;
        info.applicationInfo.sourceDir = "/data/app/com.example.alpha/base.apk";
        info.versionName = "2.1";
        // GregorianCalendar months start at zero, so 0 is January and 11 below is December.
        info.firstInstallTime = new GregorianCalendar(2020, 0, 2, 3, 4).getTimeInMillis();
        info.lastUpdateTime = new GregorianCalendar(2021, 11, 30, 22, 5).getTimeInMillis();
        FeatureInfo camera = new FeatureInfo();
        camera.name = "android.hardware.camera";
        FeatureInfo wifi = new FeatureInfo();
        wifi.name = "android.hardware.wifi";
        info.reqFeatures = new FeatureInfo[]{camera, wifi};
        info.requestedPermissions = new String[]{"android.permission.INTERNET", "android.permission.CAMERA"};
        PackageStats stats = new PackageStats("com.example.alpha");
        stats.codeSize = 2048;
        stats.externalCodeSize = 1024;
        stats.dataSize = 4096;
        stats.externalDataSize = 1024;
        stats.cacheSize = 512;
        stats.externalCacheSize = 1536;
        // Registers a handler for the uninstall request the button sends.
        AppsTest.installUninstaller();

        Apps_Detail_Info details = open(info, stats);
        assertEquals("Alpha", text(details, R.id.applabel));
        assertEquals("com.example.alpha", text(details, R.id.package_name));
        assertEquals("2.1", text(details, R.id.version_name));
        assertEquals("28", text(details, R.id.andversion));
        assertEquals("/data/app/com.example.alpha/base.apk", text(details, R.id.path));
        // Dates show as year-month-day hour:minute in 24-hour time, so 22, 5 becomes 22:05.
        assertEquals("2020-01-02 03:04", text(details, R.id.insdate));
        assertEquals("2021-12-30 22:05", text(details, R.id.last_modify));
        // Each entry, the last one too, is followed by a comma and a line break.
        assertEquals("android.hardware.camera,\nandroid.hardware.wifi,\n", text(details, R.id.req_feature));
        assertEquals("android.permission.INTERNET,\nandroid.permission.CAMERA,\n", text(details, R.id.req_permission));
        // Sizes arrive later than the other fields, so the test waits for the first one.
        Settle.until(() -> text(details, R.id.code_size).length() > 0);
        // app = code + external code; data = data + external data + app; cache = both caches;
        // external = external cache + code + data
        assertEquals("3 KB", text(details, R.id.code_size));
        // 4096 + 1024 + 3072 = 8192 bytes, or 8 KB.
        assertEquals("8 KB", text(details, R.id.data_size));
        // 512 + 1536 = 2048 bytes.
        assertEquals("2 KB", text(details, R.id.cache_size));
        // 1536 + 1024 + 1024 = 3584 bytes, and 3584 / 1024 = 3.5, so one decimal is kept when
        // needed.
        assertEquals("3.5 KB", text(details, R.id.external_size));

        details.findViewById(R.id.fab).performClick();
        Intent uninstall = shadowOf(details).getNextStartedActivity();
        // The request names the package through a package: URI.
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.getAction());
        assertEquals(Uri.fromParts("package", "com.example.alpha", null), uninstall.getData());
        // The details screen closes itself once the request is sent.
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsShowDashesWithoutFeaturesOrPermissions() throws Exception {
        // Empty stats and a package with no features or permissions; both lists show a dash
        // instead of an empty string.
        Apps_Detail_Info details = open(app("com.example.bare"), new PackageStats("com.example.bare"));
        assertEquals("-", text(details, R.id.req_feature));
        assertEquals("-", text(details, R.id.req_permission));
    }
}
