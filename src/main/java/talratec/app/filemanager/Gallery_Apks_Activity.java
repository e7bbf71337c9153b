/*
 * Finds every file ending in .apk under external storage on a background task and lists the
 * absolute paths in a RecyclerView through ApkAdapter. From the list the user can install one file
 * or delete the checked ones. The scan shares the apkPaths field: onPreExecute clears it, the
 * recursive walk fills it, and onPostExecute builds a fresh adapter over it. The counter button
 * follows the number of checked items. Deleting removes the files, notifies the media scanner and
 * reloads after half a second. updateCount and deleteSelected read the adapter, which exists only
 * after a scan that found at least one file.
 */
package talratec.app.filemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.andremion.counterfab.CounterFab;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;

import talratec.app.filemanager.adapter.ApkAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;

public class Gallery_Apks_Activity extends AppCompatActivity {
    /**
     * Resets the button first, then deletes each checked path. The checked items must be Strings,
     * or toArray into a String array throws; the result of File.delete is not checked.
     */
    void deleteSelected() {
        this.fab.hide();
        this.fab.setCount(0);

        ArrayList<Object> checked = adapter.getCheckedItems();
        String[] filesToDelete = checked.toArray(new String[checked.size()]);

        for (int i = 0; i < filesToDelete.length; i++) {
            Log.d("string is", filesToDelete[i]);

            File file = new File(filesToDelete[i]);
            file.delete();
            // The scan broadcast asks the media scanner to update its entry for the removed path.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filesToDelete[i]))));
        }
        new Handler().postDelayed(new ApksReloadRunnable(this), 500);
    }

    /**
     * The callback is attached with onAny, so it is called for every button and must itself check
     * which one was pressed.
     */
    void showDeleteConfirm() {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title("Are you sure?");
        dialog.content("Won't be able to recover this file!");
        dialog.positiveText("Yes, delete it !");
        dialog.negativeText("No");
        dialog.onAny(new ApksDialogCallback(this));
        dialog.show();
    }

    /**
     * An AsyncTask executes only once, so each scan builds a new ApkScanTask.
     */
    void startScan() {
        new ApkScanTask(this).execute();
    }

    private void initViews() {
        this.loader = new SimpleArcDialog(this);
        this.loader.setConfiguration(new ArcConfiguration(this));
        // apkPaths must exist before startScan, because onPreExecute clears it and the walk adds
        // to it; the loader is likewise needed first, since onPreExecute shows it.
        this.apkPaths = new ArrayList<>();
        instance = this;
        this.context = getApplicationContext();
        recyclerView = (RecyclerView) findViewById(R.id.galleryImagesListview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        this.fab = (CounterFab) findViewById(R.id.fab);
        this.fab.hide();
        this.fab.setOnClickListener(new ApksSecondaryClickListener(this));
        startScan();
    }

    public void installApk(String path) {
        // The authority is this package's name plus .provider, which must match a FileProvider
        // declared by the app; the path must lie under that provider's configured roots, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(path));
        grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer read the URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Reads the adapter's checked set: three checked items show the button with count 3, while
     * none hides it and sets the count to 0.
     */
    public void updateCount() {
        ArrayList<Object> checked = adapter.getCheckedItems();
        if (checked.size() > 0) {
            this.fab.show();
        } else {
            this.fab.hide();
        }
        this.fab.setCount(checked.size());
    }

    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_apks_activity);
        initViews();
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new ApksCloseClickListener(this));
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

    private class ApkScanTask extends AsyncTask<Void, Void, List<Object>> {
        private Context context;

        public ApkScanTask(Context context) {
            this.context = context;
        }

        /**
         * Depth-first walk that adds matches straight to the shared apkPaths list and returns that
         * same list, so the recursive calls' return values need no handling. Unreadable folders
         * give a null listing and are skipped, and the suffix test is case-sensitive, so a name
         * ending in .APK is not listed.
         */
        public List<Object> scanDirectory(File directory) {
            File listFile[] = directory.listFiles();

            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {

                    if (listFile[i].isDirectory()) {
                        scanDirectory(listFile[i]);

                    } else {
                        if (listFile[i].getName().endsWith(".apk")) {
                            apkPaths.add(listFile[i].getAbsolutePath());
                        }
                    }
                }
            }
            return apkPaths;
        }


        protected List<Object> doInBackground(Void... params) {
            apkPaths = scanDirectory(Environment.getExternalStorageDirectory());
            return apkPaths;
        }

        @SuppressLint({"WrongConstant"})
        protected void onPostExecute(List<Object> result) {
            super.onPostExecute(result);

            // An empty result hides the list and shows a short toast; no adapter is created.
            if (result.size() == 0) {
                recyclerView.setVisibility(View.INVISIBLE);
                Toast.makeText(Gallery_Apks_Activity.this, "File Not Found", Toast.LENGTH_SHORT).show();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new ApkAdapter(this.context, result);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            loader.cancel();
        }

        /**
         * Runs on the UI thread before the walk starts, so every scan begins from an empty list.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            loader.show();
            apkPaths.clear();
        }
    }

    List<Object> apkPaths;
    CounterFab fab;
    Context context;
    Gallery_Apks_Activity instance;

    SimpleArcDialog loader;
    private RecyclerView recyclerView;
    private ApkAdapter adapter;
}
