/*
 * Lists installed packages that lack the system flag, with label, icon and sizes, and reloads
 * after the system uninstaller returns. InstalledAppsLoadTask queries the PackageManager in the
 * background and rebuilds the shared apps list with null placeholders mixed in. On the UI thread,
 * showList wraps that list in a new AppListAdapter. Size figures arrive later through the hidden
 * getPackageSizeInfo call, with each app handing its AppInfo to its own callback. onCreate runs
 * initViews before refresh, because the task's onPreExecute shows the loader created there.
 */
package talratec.app.filemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;

import talratec.app.filemanager.adapter.AppListAdapter;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.content.pm.IPackageStatsObserver;

public class Gallery_Apps_Activity extends AppCompatActivity {

    /**
     * Base-1024 unit choice: 5,242,880 bytes gives a log ratio of about 2.2, truncated to 2, and
     * 5,242,880 / 1024² = 5, so the result is "5 MB"; sizes of zero or below return "0".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Tests the FLAG_SYSTEM bit of the application flags; updated system apps keep that bit, so
     * they are left out of the list as well.
     */
    private boolean isSystemApp(PackageInfo pkgInfo) {
        if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Each load needs a new task, since an AsyncTask executes once; doInBackground never reads the
     * empty string argument.
     */
    private void loadApps() {
        new InstalledAppsLoadTask(this).execute("");
    }

    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.applist);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        this.loader = new SimpleArcDialog(this);
        this.loader.setConfiguration(new ArcConfiguration(this));
    }

    /**
     * Replaces any earlier adapter, so the view shows the list from the latest completed load.
     */
    private void showList() {
        this.adapter = new AppListAdapter(this, this.apps);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    @SuppressLint({"WrongConstant"})
    public void uninstallPackage(String packageName) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_DELETE);
        }
        // No new task: that would answer RESULT_CANCELED at once instead of the uninstaller's
        // result.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.fromParts("package", packageName, null));
        if (intent.resolveActivity(getPackageManager()) != null) {
            // EXTRA_RETURN_RESULT asks the uninstaller to report a result code, which
            // onActivityResult matches against requestCode; if nothing resolves the intent, no
            // result arrives.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(intent, this.requestCode);
        }
    }

    public void refresh() {
        loadApps();
    }

    /**
     * Only results carrying this screen's request code schedule reloads; other codes are ignored,
     * and super is not called.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            // On RESULT_OK two refreshes are posted for 5 s later: AppsRefreshRunnable here and
            // AppsRefresher below, which runs for every result.
            if (resultCode == RESULT_OK) {
                Log.d("TAG", "onActivityResult: user accepted the (un)install");
                new Handler().postDelayed(new AppsRefreshRunnable(this), 5000);
            } else if (resultCode == RESULT_CANCELED) {
                Log.d("TAG", "onActivityResult: user canceled the (un)install");
            } else if (resultCode == RESULT_FIRST_USER) {
                Log.d("TAG", "onActivityResult: failed to (un)install");
            }
            new Handler().postDelayed(new AppsRefresher(this), 5000);
        }
    }

    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_apps_activity);
        initViews();
        // Facebook Audience Network banner, 50 dp high, using the id from AdIds; it is added to
        // its container before loadAd is called.
        AdView adView = new AdView(this, AdIds.nativePlacementId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        refresh();
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new AppsCloseClickListener(this));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_no_option, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds null placeholders and AppInfo entries; each load replaces it with a new list.
     */
    List<Object> apps;
    RecyclerView recyclerView;
    SimpleArcDialog loader;
    AppListAdapter adapter;
    PackageManager packageManager;
    /**
     * Request code sent with the uninstall intent and matched in onActivityResult.
     */
    int requestCode = 1;
    public static int removedIndex;

    long totalSize = 0;
    long cacheSize = 0;
    long codeSize = 0;
    long dataSize = 0;
    long externalSize = 0;

    class InstalledAppsLoadTask extends AsyncTask<String, Void, String> {
        final Gallery_Apps_Activity activity = Gallery_Apps_Activity.this;
        private Context context;

        public InstalledAppsLoadTask(Context context) {
            this.context = context;
        }

        protected String doInBackground(String... params) {
            // Runs off the UI thread, where the package manager and the apps list are reassigned;
            // GET_PERMISSIONS makes each PackageInfo carry its requested permissions.
            packageManager = getPackageManager();

            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
            apps = new ArrayList<>();

            Iterator it = packageInfoList.iterator();
            while (it.hasNext()) {
                PackageInfo packageInfo = (PackageInfo) it.next();
                AppInfo app = new AppInfo();
                if (!isSystemApp(packageInfo)) {
                    String appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                    Drawable icon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
                    app.setPackageInfo(packageInfo);
                    app.setName(appName);
                    app.setPackageName(packageInfo.packageName);
                    app.setIcon(icon);
                    // getPackageSizeInfo is a hidden API, so it is invoked by reflection
                    try {
                        Method getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                        // getPackageSizeInfo reports through the callback, which sets the app's
                        // sizes when the result arrives. On failure the same call is retried with
                        // AppStatsCallback.
                        getPackageSizeInfo.invoke(packageManager, packageInfo.packageName, new AppSizeStatsCallback(this, app));
                    } catch (Exception e) {
                        try {
                            Method getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                            getPackageSizeInfo.invoke(packageManager, packageInfo.packageName, new AppStatsCallback(this, app));
                        } catch (Exception e2) {
                            Log.d("eeeeeeeeeee", "error");
                            e2.printStackTrace();
                        }
                    }
                    // AppListAdapter keeps positions 0, 5, 10 ... for ads, so an empty entry fills each.
                    if (apps.size() % 5 == 0) {
                        // Trace: the first app sees size 0, so a null goes to 0 and the app to 1.
                        // Apps two to four bring the size to 5, so the fifth app puts a null at 5
                        // before itself. From then on, four apps sit between placeholders.
                        apps.add(null);
                    }
                    apps.add(app);
                }
            }
            return null;
        }

        protected void onProgressUpdate(Void... values) {
        }

        protected void onPostExecute(String excuteStatus) {
            // Runs on the UI thread; showList builds the adapter over every loaded app.
            showList();
            loader.cancel();
            adapter.notifyDataSetChanged();
        }

        protected void onPreExecute() {
            loader.show();
        }
    }
}
