/*
 * Robolectric tests for the installed-apps list reached from the home screen. Helpers install
 * packages with fake stats into the host package manager and register an activity that answers the
 * uninstall request. The test then checks which rows appear, one row's size and label, the info
 * and uninstall buttons, and the reload that follows an accepted uninstall.
 */
package talratec.app.filemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    @Before
    public void setUp() {
        StartApp.giveHostWhatADeviceHas();
    }

    /** Installs an app in the host with the given flags and code/data sizes. */
    static void install(String packageName, int flags, long codeSize, long dataSize) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = "Label " + packageName;
        // Flags 0 leave the app a user app; FLAG_SYSTEM marks a system one.
        info.applicationInfo.flags = flags;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(info);
        PackageStats stats = new PackageStats(packageName);
        stats.codeSize = codeSize;
        stats.dataSize = dataSize;
        StartApp.packageStats().put(packageName, stats);
    }

    /** The device's package installer: a system app whose activity answers the uninstall request. */
    static void installUninstaller() {
        // A system app, so it must not appear among the listed user apps.
        install("com.android.packageinstaller", ApplicationInfo.FLAG_SYSTEM, 1, 1);
        ComponentName uninstaller = new ComponentName("com.android.packageinstaller", "Uninstall");
        IntentFilter filter = new IntentFilter("android.intent.action.UNINSTALL_PACKAGE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches the action, default category and package: scheme that the uninstall
        // intent carries.
        filter.addDataScheme("package");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(uninstaller);
        pm.addIntentFilterForActivity(uninstaller, filter);
    }

    /** The packages of the app rows the screen shows, sorted. */
    private static List<String> shown(Gallery_Apps_Activity gallery) {
        // Waits until the list has laid out, so the child views match the adapter.
        Settle.until(() -> !gallery.recyclerView.isLayoutRequested());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < gallery.recyclerView.getChildCount(); i++) {
            TextView name = gallery.recyclerView.getChildAt(i).findViewById(R.id.apppkgname);
            // Rows with no apppkgname view add nothing.
            if (name != null) names.add(name.getText().toString());
        }
        // Sorted so the check does not depend on the adapter's order.
        names.sort(null);
        return names;
    }

    private static View row(Gallery_Apps_Activity gallery, String packageName) {
        for (int i = 0; i < gallery.recyclerView.getChildCount(); i++) {
            View row = gallery.recyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.apppkgname);
            if (name != null && name.getText().toString().equals(packageName)) return row;
        }
        // Fails the test when no laid-out row shows the package.
        throw new AssertionError(packageName + " has no row");
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough to lay out every row
    public void appsListsUserAppsWithSizesOpensInfoAndReloadsAfterUninstall() throws Exception {
        // Five user apps; only alpha has data, so its size checks the sum of code and data.
        install("com.example.alpha", 0, 2048, 1024);
        install("com.example.beta", 0, 1024, 0);
        install("com.example.delta", 0, 1024, 0);
        install("com.example.epsilon", 0, 1024, 0);
        install("com.example.gamma", 0, 4096, 0);
        installUninstaller();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.category_apps).performClick();
        Gallery_Apps_Activity gallery =
                (Gallery_Apps_Activity) StartApp.launch(shadowOf(home).getNextStartedActivity());
        // Waits until the screen has its adapter before rows are read.
        Settle.until(() -> gallery.adapter != null);
        // every non-system app has a row, also those loaded where the adapter keeps ad slots (0, 5)
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta", "com.example.delta",
                "com.example.epsilon", "com.example.gamma", "talratec.app.filemanager"), shown(gallery));

        // Label, size and the two buttons are all tested on alpha's row.
        View alpha = row(gallery, "com.example.alpha");
        TextView size = alpha.findViewById(R.id.appTotalSize);
        Settle.until(() -> size.getText().length() > 0);
        assertEquals("Label com.example.alpha", ((TextView) alpha.findViewById(R.id.appname)).getText().toString());
        // 2048 code + 1024 data = 3072 bytes, shown as 3 KB.
        assertEquals("3 KB", size.getText().toString());

        alpha.findViewById(R.id.img_app_info).performClick();
        // Info starts the details screen for a result.
        assertEquals(Apps_Detail_Info.class.getName(),
                shadowOf(gallery).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The chosen package is handed over in the static field.
        assertEquals("com.example.alpha", TalratecApplication.packageInfo.packageName);

        alpha.findViewById(R.id.img_uninstall).performClick();
        ShadowActivity.IntentForResult uninstall = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.intent.getAction());
        assertEquals(Uri.fromParts("package", "com.example.alpha", null), uninstall.intent.getData());
        // not in a new task, which would answer RESULT_CANCELED at once
        assertEquals(0, uninstall.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // The user accepts: the package goes, and both reloads posted for 5 s later run in turn.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.alpha");
        // AsyncTasks then run inline on the calling thread, so a reload finishes within the same
        // step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Delivers RESULT_OK for the uninstall request, which schedules the reloads.
        shadowOf(gallery).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        // At 4900 ms no reload has run yet, so all six rows, alpha included, remain.
        Settle.after(4900);
        assertEquals(6, shown(gallery).size());
        // At 5000 ms the reloads run and the list drops to five.
        Settle.after(100);
        assertEquals(Arrays.asList("com.example.beta", "com.example.delta", "com.example.epsilon",
                "com.example.gamma", "talratec.app.filemanager"), shown(gallery));
    }
}
