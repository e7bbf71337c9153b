/*
 * Lists every external video from the MediaStore in a grid, sorted by title descending, where
 * videos can be opened or selected and deleted together. onCreate writes 0 to the shared static
 * MainActivity.galleryMode, loads the paths and binds a VideoAdapter. The counter button reflects
 * the adapter's selection. Deletion goes through showDeleteConfirm, whose buttons reach
 * DeleteConfirmListener, and through deleteSelectedFiles, which removes the files, broadcasts
 * rescans and posts PostDeleteRunnable 500 ms later.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andremion.counterfab.CounterFab;

import java.io.File;
import java.util.ArrayList;

import talratec.app.filemanager.adapter.VideoAdapter;

public class Gallery_Video_Activity extends AppCompatActivity {

    /**
     * Absolute file paths from the DATA column, rebuilt on every loadVideos call.
     */
    private ArrayList<String> videoPaths;
    private GridView gridView;
    private VideoAdapter videoAdapter;
    CounterFab fab;

    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void initViews() {

        gridView = (GridView) findViewById(R.id.galleryImagesGridView);
        fab = (CounterFab) findViewById(R.id.fab);
        fab.hide();
        fab.setOnClickListener(new RefreshOnClickListener(this));

    }


    /**
     * Ordered by title descending, so a clip titled Zoo comes before one titled Beach. Only the
     * path from the DATA column is kept, one entry per row.
     */
    final void loadVideos() {

        final String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};
        final Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Video.VideoColumns.TITLE + " DESC");

        videoPaths = new ArrayList<>();
        videoPaths.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int dataColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            videoPaths.add(cursor.getString(dataColumnIndex));
            System.out.println("Array path" + videoPaths.get(i));
        }

    }

    /**
     * Must run after initViews and loadVideos, because it needs gridView and videoPaths.
     */
    final void setupAdapter() {
        videoAdapter = new VideoAdapter(this, videoPaths, true);
        gridView.setAdapter(videoAdapter);
    }

    /**
     * Resets the badge, deletes each selected path without checking the result, and broadcasts a
     * rescan for each one. PostDeleteRunnable then runs 500 ms later on the current thread's
     * looper.
     */
    final void deleteSelectedFiles() {

        fab.hide();
        fab.setCount(0);

        ArrayList<String> selectedItems = videoAdapter.getSelectedItems();

        String[] arrFiles = selectedItems.toArray(new String[selectedItems.size()]);
        for (int i = 0; i < arrFiles.length; i++) {
            Log.d("string is", arrFiles[i]);
            File file = new File(arrFiles[i]);
            file.delete();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(arrFiles[i]))));
        }
        new Handler().postDelayed(new PostDeleteRunnable(this), 500);
    }

    public void openFile(String path) {

        Uri openFileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(path));
        grantUriPermission(getPackageName(), openFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(openFileUri, "video/*");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    final void showDeleteConfirm() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("Are you sure?");
        dialogBuilder.content("Won't be able to recover this file!");
        dialogBuilder.positiveText("Yes, delete it !");
        dialogBuilder.negativeText("No");
        // onAny sends both the positive and the negative press to DeleteConfirmListener along with
        // this activity.
        dialogBuilder.onAny(new DeleteConfirmListener(this));
        dialogBuilder.show();

    }

    /**
     * The badge equals the selected count, and the button is visible only while that count is
     * above zero.
     */
    public void updateFabState() {
        ArrayList<String> selectedItems = videoAdapter.getSelectedItems();
        if (selectedItems.size() > 0) {
            fab.show();
        } else {
            fab.hide();
        }
        fab.setCount(selectedItems.size());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customgallery_activity);

        initViews();
        // A shared static flag: this screen writes 0 and the image screen writes 1.
        MainActivity.galleryMode = 0;
        ImageView imageView = (ImageView) findViewById(R.id.back);
        imageView.setOnClickListener(new FinishOnClickListener(this));
        // Loads synchronously and then binds, so the adapter receives the filled list.
        loadVideos();
        setupAdapter();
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
}
