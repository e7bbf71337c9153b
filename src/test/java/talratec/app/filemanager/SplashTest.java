/*
 * Launches the manifest's launcher activity and checks the storage-permission flow. If the user
 * grants the request, or the permissions were already granted, the start screen opens after
 * exactly 3 s and the splash finishes. A refusal of either permission toasts, finishes and starts
 * nothing. The main looper clock is advanced by hand to test the delay.
 */
package talratec.app.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The splash asks for storage, opens the start screen 3 s after a grant, closes on a denial. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Order matters: assertArrayEquals compares the requested permissions position by position.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        StartApp.giveHostWhatADeviceHas();
        app = RuntimeEnvironment.getApplication();
    }

    private Activity launchSplash() throws Exception {
        Activity splash = StartApp.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Clearing the queue means later null checks see only what the 3 s timer starts.
        shadowOf(app).clearNextStartedActivities(); // the permission request
        return splash;
    }

    private void assertStartScreenOnlyAfterThreeSeconds(Activity splash) {
        // At 2900 ms nothing has started; the next 100 ms reaches the 3000 ms delay.
        Settle.after(2900);
        assertNull(shadowOf(app).getNextStartedActivity());
        Settle.after(100);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Start_Activity_talraTec.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it hands over.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantOpensStartScreenAfterThreeSeconds() throws Exception {
        Activity splash = launchSplash();
        assertArrayEquals(STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        StartApp.grantRequestedPermissions(splash);
        assertStartScreenOnlyAfterThreeSeconds(splash);
    }

    @Test
    public void alreadyGrantedSkipsTheRequest() throws Exception {
        // Granted before launch, so no request is made.
        shadowOf(app).grantPermissions(STORAGE);
        Activity splash = launchSplash();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertStartScreenOnlyAfterThreeSeconds(splash);
    }

    @Test
    public void denialToastsAndCloses() throws Exception {
        Activity splash = launchSplash();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Read allowed, write refused: one refusal is enough to close.
        splash.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(splash.isFinishing());
        // Even after the full wait no start screen follows a denial.
        Settle.after(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
