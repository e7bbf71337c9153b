/*
 * Finds document-like files by walking external storage in a background AsyncTask and shows their
 * absolute paths in a RecyclerView, where they can be opened, selected and deleted. initViews
 * starts the scan. The task clears docList and shows the arc loader on the UI thread, collects
 * paths on a worker thread, and then either reveals the empty text or installs a DocListAdapter.
 * The checked paths drive the counter button. Deletion removes each file, broadcasts a rescan and
 * posts DocLoadRunnable 500 ms later.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andremion.counterfab.CounterFab;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import talratec.app.filemanager.adapter.DocListAdapter;

public class Gallery_Doc_Activity extends AppCompatActivity {

    Gallery_Doc_Activity instance;
    CounterFab fab;
    SimpleArcDialog loader;
    TextView emptyText;
    private RecyclerView recyclerView;
    private DocListAdapter docAdapter;
    /**
     * Shared by the task's phases: cleared in onPreExecute, filled from the worker thread, then
     * handed to the adapter in onPostExecute.
     */
    private List<Object> docList;

    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void initViews() {
        docList = new ArrayList<>();
        instance = this;
        recyclerView = (RecyclerView) findViewById(R.id.galleryImagesListview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyText = (TextView) findViewById(R.id.empty_text);

        fab = (CounterFab) findViewById(R.id.fab);
        fab.hide();
        fab.setOnClickListener(new DocOptionsListener(this));
        loader = new SimpleArcDialog(this);
        loader.setConfiguration(new ArcConfiguration(this));
        startScan();

    }

    /**
     * Keeps the context only to build the adapter. onPreExecute and onPostExecute run on the UI
     * thread, and doInBackground runs on a worker thread.
     */
    private class ScanDocumentsTask extends AsyncTask<Void, Void, List<Object>> {

        private Context context;

        public ScanDocumentsTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before the walk because scanDirectory only appends, so a repeated scan would
            // otherwise list every file twice.
            docList.clear();
            loader.show();
        }

        // Recursively collects document files below the given directory
        public List<Object> scanDirectory(File directory) {

            // listFiles returns null for a directory that can't be read or doesn't exist, and this
            // check skips it instead of failing.
            File[] listFile = directory.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        // The recursive return value is ignored, because every level appends into
                        // the same docList field that the outermost call returns.
                        scanDirectory(listFile[i]);
                    } else {
                        // Matching uses a case-sensitive suffix only, so report.pdf is kept and
                        // report.PDF is not. A directory whose name ends in one of these suffixes
                        // is walked into, not listed.
                        if (listFile[i].getName().endsWith(".zip")
                                || (listFile[i].getName().endsWith(".doc"))
                                || (listFile[i].getName().endsWith(".pdf"))
                                || (listFile[i].getName().endsWith(".rtf"))
                                || (listFile[i].getName().endsWith(".tex"))
                                || (listFile[i].getName().endsWith(".txt"))
                                || (listFile[i].getName().endsWith(".wks"))
                                || (listFile[i].getName().endsWith(".wpd"))
                                || (listFile[i].getName().endsWith(".jar"))) {
                            docList.add(listFile[i].getAbsolutePath());
                        }
                    }
                }
            }
            return docList;
        }


        @Override
        protected List<Object> doInBackground(Void... voids) {
            // Starts at the external storage root, so the walk covers the whole shared storage
            // tree.
            docList = scanDirectory(Environment.getExternalStorageDirectory());
            return docList;
        }

        @Override
        @SuppressLint("WrongConstant")
        protected void onPostExecute(List<Object> list) {
            super.onPostExecute(list);

            // An empty result only reveals the empty text, and the list keeps whatever adapter it
            // already had.
            if (list.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                docAdapter = new DocListAdapter(context, list);
                recyclerView.setAdapter(docAdapter);
            }
           // The loader is dismissed in both branches.
           loader.cancel();
        }
    }

    final void startScan() {

        new ScanDocumentsTask(this).execute();
    }

    /**
     * Resets the badge, then deletes each checked path and sends a rescan broadcast whether or not
     * the delete succeeded. After the loop, DocLoadRunnable is posted 500 ms later on the current
     * thread's looper.
     */
    final void deleteSelectedFiles() {


        fab.hide();
        fab.setCount(0);

        ArrayList<Object> selectedItems = docAdapter.getCheckedItems();
        // Converting into a String array requires every checked item to be a String path; any
        // other type throws ArrayStoreException.
        String[] arrFiles = selectedItems.toArray(new String[selectedItems.size()]);
        for (int i = 0; i < arrFiles.length; i++) {
            Log.d("string is", arrFiles[i]);
            File file = new File(arrFiles[i]);
            file.delete();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(arrFiles[i]))));
        }

        new Handler().postDelayed(new DocLoadRunnable(this), 500);
    }

    /**
     * Opening is handed to FileShareHelper with a File built from the path.
     */
    public void openFile(String path) {
        File file = new File(path);
        FileShareHelper.openFile(this, file);
    }

    /**
     * Every dialog button goes through onAny to DocDialogCallback along with this activity.
     */
    final void showDeleteConfirm() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("Are you sure?");
        dialogBuilder.content("Won't be able to recover this file!");
        dialogBuilder.positiveText("Yes, delete it !");
        dialogBuilder.negativeText("No");
        dialogBuilder.onAny(new DocDialogCallback(this));
        dialogBuilder.show();

    }

    /**
     * The badge shows the checked count, and the button is visible only when that count is above
     * zero.
     */
    public void updateFabState() {
        ArrayList<Object> selectedItems = docAdapter.getCheckedItems();
        if (selectedItems.size() > 0) {
            fab.show();
        } else {
            fab.hide();
        }
        fab.setCount(selectedItems.size());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_doc_activity);

        // Must follow setContentView, because it looks up views and starts the scan whose
        // callbacks update them.
        initViews();
        // A banner with the native placement id and a 50 dp height is attached to banner_container
        // before loadAd is called.
        AdView adView = new AdView(this, AdIds.nativePlacementId, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        ImageView imageView = (ImageView) findViewById(R.id.back);
        imageView.setOnClickListener(new DocFinishListener(this));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_no_option, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen with the reverse slide but still returns the superclass result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        }

        return super.onOptionsItemSelected(item);
    }
}
