/*
 * Runs the launch screen. onCreate loads an AdMob interstitial. On Android 6.0 and later it asks
 * for any missing read or write storage permission; on older versions it just waits. Each path
 * that goes on ends in launchStartActivity after a 3000 ms Handler delay, through one of three
 * small runnables. launchStartActivity opens the next screen, tries to show the interstitial and
 * finishes this one. If the user refuses storage access, the activity shows a toast and finishes
 * without going on.
 */
package talratec.app.filemanager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First screen. It loads an AdMob interstitial, settles storage permissions, then opens
 * Start_Activity_talraTec after 3 seconds.
 */
public class SplashActivity extends Activity {
    /**
     * Null until loadInterstitialAd runs in onCreate; showInterstitialAd checks for that.
     */
    private InterstitialAd interstitial;

    /**
     * Adds the permission to the list when it is not yet granted and returns whether the system
     * suggests showing a rationale. It returns true when nothing was added or the device is below
     * Android 6.0.
     */
    private boolean addPermissionIfMissing(List<String> permissionList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * The next screen is started before the ad is shown, and this activity is finished last, so
     * pressing back from the next screen does not return here.
     */
    final void launchStartActivity() {
        startActivity(new Intent(this, Start_Activity_talraTec.class));
        showInterstitialAd();
        finish();
    }

    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissionList = new ArrayList<>();
            // Must match the case label in onRequestPermissionsResult, which is where the user's
            // answer arrives.
            final int requestCode = 124;
            List<String> permissionsNeeded = new ArrayList<>();

            if (!addPermissionIfMissing(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Read Storage");
            }
            if (!addPermissionIfMissing(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Write Storage");
            }
            // Only missing permissions are requested. If both are already held, no dialog appears
            // and the normal 3000 ms delay runs instead.
            if (permissionList.size() > 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), requestCode);
            } else {
                // The Handler is created on the main thread here, so launchStartActivity runs
                // there after three seconds.
                new Handler().postDelayed(new PermissionGrantedRunnable(SplashActivity.this), 3000);
            }

        }

    }

    /**
     * Starts an asynchronous load. The ad is ready only later, when onAdLoaded fires, so showing
     * it has to check isLoaded first.
     */
    public void loadInterstitialAd() {

        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId(AdIds.adInterstitialUnitId);
        this.interstitial.loadAd(new AdRequest.Builder().build());
        this.interstitial.setAdListener(new AdmobInterstitialListener(this));
    }

    public void showInterstitialAd() {

        // If the ad is not ready when the splash delay ends, the app moves on without it.
        if (this.interstitial != null && this.interstitial.isLoaded()) {
            this.interstitial.show();

        } else
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_splash_screen);


        // Hides the status bar while the splash screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadInterstitialAd();

        // Below Android 6.0, permissions are granted at install, so the else branch only waits
        // 3000 ms and then launches.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else

            new Handler().postDelayed(new SplashDelayRunnable(this), 3000);

        // Registers a device with the Facebook Audience Network settings so that device receives
        // test ads.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults) {
        // Only request code 124 is handled here; any other code goes to the framework.
        switch (requestCode) {
            case 124: {
                // Map of permissions given
                Map<String, Integer> perms = new HashMap<>();
                // fill with defaults
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Both entries default to granted, so a permission left out of the request because
                // it was already held still passes the check below. For example, if only WRITE was
                // requested and then denied, READ stays granted from its default and WRITE becomes
                // denied, so the check fails.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check
                boolean storagePermGranted = perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                // Check for storage permissions
                if (storagePermGranted) {
                    // Uses the same 3000 ms delay as the other paths, counted from the user's
                    // answer.
                    new Handler().postDelayed(new StorageGrantedRunnable(SplashActivity.this), 3000);
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();

                        // Ends the splash on the refusal path. The interstitial loaded earlier is
                        // not shown, because only launchStartActivity shows it.
                        finish();
                    }
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
