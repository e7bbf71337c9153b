package talratec.app.filemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import host.media.MediaStoreStandIn;

/**
 * Starts the app under Robolectric, which plays the device: `mvn -q test -Dtest=StartApp`.
 * It gives the host what a device has, starts the launcher activity that the manifest names,
 * answers the storage permission request, runs the main looper past the splash wait and prints
 * which activity is showing and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** What a device provides and Robolectric lacks: media store, partition figures, package sizes. */
    public static void giveHostWhatADeviceHas() {
        // FileProvider keeps its roots per authority across tests; each test has its own external storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A home scan that an earlier test left unfinished would keep the next one from starting.
        MainActivity.scanTask = null;
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8000, 3000, 3000);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            PackageStats stats = new PackageStats(info.packageName);
            if (info.applicationInfo != null && info.applicationInfo.sourceDir != null)
                stats.codeSize = new File(info.applicationInfo.sourceDir).length();
            packageStats().put(info.packageName, stats);
        }
    }

    /** Robolectric's table of package sizes, which it hands to the size observer. */
    public static Map<String, PackageStats> packageStats() {
        return ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
    }

    /** Grants what the activity asked for and answers its request, as a user tapping Allow does. */
    public static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) return;
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    static void printScreen(Activity activity) {
        System.out.println("Showing: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }

    @Test
    public void start() throws Exception {
        giveHostWhatADeviceHas();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launcher);
        printScreen(splash);
        grantRequestedPermissions(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println(splash.getClass().getSimpleName() + " started " + next.getComponent().getShortClassName());
        printScreen(launch(next));
    }
}
