/*
 * Fills a details screen for one installed package: label, package and version names, target SDK,
 * APK path, install and update times, required features and requested permissions. onCreate binds
 * the views before copying the shared PackageInfo into its field and showing it, because
 * showDetails writes straight into the bound TextViews. Sizes are requested last, through a
 * reflective call to the hidden size API that hands this activity to AppSizeObserver.
 * uninstallPackage launches the system uninstaller for a package name. Up and Back both close the
 * screen with a slide animation.
 */
package talratec.app.filemanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.andremion.counterfab.CounterFab;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.pm.IPackageStatsObserver;

/**
 * Shows details of the package in TalratecApplication.packageInfo, which must be set before this
 * activity is created.
 */
public class Apps_Detail_Info extends AppCompatActivity
{
    /**
     * Looks up every TextView and the counter button once; later writes in showDetails need these
     * fields non-null, so this runs after setContentView and before showDetails.
     */
    private void bindViews()
    {
        /** BIND VIEWS */
        this.labelText = (TextView) findViewById(R.id.applabel);
        this.packageNameText = (TextView) findViewById(R.id.package_name);
        this.versionNameText = (TextView) findViewById(R.id.version_name);
        this.featuresText = (TextView) findViewById(R.id.req_feature);
        this.permissionsText = (TextView) findViewById(R.id.req_permission);
        this.targetSdkText = (TextView) findViewById(R.id.andversion);
        this.pathText = (TextView) findViewById(R.id.path);
        this.installDateText = (TextView) findViewById(R.id.insdate);
        this.lastModifiedText = (TextView) findViewById(R.id.last_modify);
        this.codeSizeText = (TextView) findViewById(R.id.code_size);
        this.dataSizeText = (TextView) findViewById(R.id.data_size);
        this.cacheSizeText = (TextView) findViewById(R.id.cache_size);
        this.externalSizeText = (TextView) findViewById(R.id.external_size);

        this.fab = (CounterFab) findViewById(R.id.fab);
        this.fab.setOnClickListener(new UninstallClickListener(this));
    }

    private void showDetails()
    {
        /** SHOW ALL THE DETAILS OF APP **/
        this.labelText.setText(getPackageManager().getApplicationLabel(this.packageInfo.applicationInfo));
        this.packageNameText.setText(this.packageInfo.packageName);
        this.versionNameText.setText(this.packageInfo.versionName);
        this.targetSdkText.setText(Integer.toString(this.packageInfo.applicationInfo.targetSdkVersion));
        this.pathText.setText(this.packageInfo.applicationInfo.sourceDir);
        this.installDateText.setText(formatDate(this.packageInfo.firstInstallTime));
        this.lastModifiedText.setText(formatDate(this.packageInfo.lastUpdateTime));
        // A package that declares no features has a null array here, as do packages with no
        // permissions below; the join helpers would fail on null, so a dash is shown instead.
        if (this.packageInfo.reqFeatures != null)
        {
            this.featuresText.setText(joinFeatures(this.packageInfo.reqFeatures));
        }
        else
        {
            this.featuresText.setText("-");
        }
        if (this.packageInfo.requestedPermissions != null)
        {
            this.permissionsText.setText(joinPermissions(this.packageInfo.requestedPermissions));
        }
        else
        {
            this.permissionsText.setText("-");
        }

        // The reflective call comes last, so if the method is missing or the call throws, the
        // exception is only printed and every field set above stays shown; the four size views are
        // never written in this method.
        try
        {
            // getPackageSizeInfo is a hidden API, so it is invoked by reflection
            PackageManager pm = getPackageManager();
            Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(pm, this.packageInfo.packageName, new AppSizeObserver(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Converts milliseconds since the epoch, the form PackageInfo uses for install and update
     * times, into minute-precision text in the default time zone; a new formatter is built on each
     * call.
     */
    private String formatDate(long original)
    {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(new Date(original));
    }

    /**
     * Appends each name followed by a comma and a newline, so a separator trails the last one:
     * names a and b give "a,\nb,\n", and an empty array gives "".
     */
    private String joinFeatures(FeatureInfo[] features)
    {
        String result = "";
        int length = features.length;
        for (int i = 0; i < length; i++)
        {
            result = result + features[i].name + ",\n";
        }
        return result;
    }

    /**
     * Joins permission strings the same way as joinFeatures, one per line, each ending in a comma.
     */
    private String joinPermissions(String[] permissions)
    {
        String result = "";
        int length = permissions.length;
        for (int i = 0; i < length; i++)
        {
            result = result + permissions[i] + ",\n";
        }
        return result;
    }

    /**
     * Uses ACTION_UNINSTALL_PACKAGE on API 14 and above and ACTION_DELETE below, with a package:
     * URI built from the name; if no activity resolves the intent, nothing starts and no error is
     * shown.
     */
    void uninstallPackage(String packageName)
    {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        }
        else
        {
            intent = new Intent(Intent.ACTION_DELETE);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.fromParts("package", packageName, null));
        if (intent.resolveActivity(getPackageManager()) != null)
        {
            startActivity(intent);
        }
    }

    /**
     * Picks the unit from the base-1024 logarithm: 1536 gives a ratio of about 1.06, truncated to
     * 1, and 1536 / 1024 = 1.5, so the result is "1.5 KB"; 1023 stays in group 0 and gives "1,023
     * B". Zero and negative sizes return "0" before the logarithm is taken.
     */
    public static String formatSize(long size)
    {
        if (size <= 0)
        {
            return "0";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, digitGroups)) + " " + units[digitGroups];
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apkinfo);
        bindViews();
        this.packageInfo = TalratecApplication.packageInfo;
        showDetails();
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action bar Up button.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The transition set after finishing replaces the default exit animation with the same slide
     * used by the Up button.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    PackageInfo packageInfo;
    TextView targetSdkText;
    TextView labelText;
    TextView cacheSizeText;
    TextView codeSizeText;
    TextView dataSizeText;
    TextView externalSizeText;
    CounterFab fab;
    TextView featuresText;
    TextView installDateText;
    TextView lastModifiedText;
    TextView packageNameText;
    TextView pathText;
    TextView permissionsText;
    TextView versionNameText;
}
