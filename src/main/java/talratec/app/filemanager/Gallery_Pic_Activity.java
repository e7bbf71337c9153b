/*
 * Shows every external image from the MediaStore in a grid, newest first, where the user can open
 * images or select some and delete them. onCreate wires the views, writes 1 to the shared static
 * MainActivity.galleryMode, loads the paths synchronously and binds a PicAdapter. The adapter's
 * selected paths feed both updateFabState and deleteSelectedFiles. Deletion removes each file,
 * asks the media scanner to rescan its path and posts PicLoadRunnable 500 ms later.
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

import talratec.app.filemanager.adapter.PicAdapter;

public class Gallery_Pic_Activity extends AppCompatActivity {

    /**
     * Absolute file paths read from the DATA column, rebuilt from scratch on every loadImages
     * call.
     */
    private ArrayList<String> imagePaths;
    private GridView gridView;
    private PicAdapter imageAdapter;
    CounterFab fab;

    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void initViews() {

        gridView = (GridView) findViewById(R.id.galleryImagesGridView);
        fab = (CounterFab) findViewById(R.id.fab);
        fab.hide();
        fab.setOnClickListener(new PicOptionsListener(this));

    }

    /**
     * Sorted by DATE_TAKEN descending, so a photo taken later appears before an older one. The
     * cursor comes from managedQuery, so the activity manages its lifecycle.
     */
    final void loadImages() {

        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        final Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        imagePaths = new ArrayList<>();
        imagePaths.clear();

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            imagePaths.add(cursor.getString(dataColumnIndex));
            // Each row adds one path to a fresh list, so index i is the entry just added.
            System.out.println("Array path : " + imagePaths.get(i));
        }

    }

    /**
     * Needs imagePaths from loadImages and gridView from initViews, so it must run after both.
     */
    final void setupAdapter() {
        imageAdapter = new PicAdapter(this, imagePaths, true);
        gridView.setAdapter(imageAdapter);
    }

    /**
     * Resets the badge before deleting. Each delete result goes unchecked, and a rescan broadcast
     * is sent for every path, followed by PicLoadRunnable 500 ms later.
     */
    final void deleteSelectedFiles() {
        fab.hide();
        fab.setCount(0);
        ArrayList<String> selectedItems = imageAdapter.getSelectedItems();
        String[] arrFiles = selectedItems.toArray(new String[selectedItems.size()]);
        for (int i = 0; i < arrFiles.length; i++) {
            Log.d("string is", arrFiles[i]);
            File file = new File(arrFiles[i]);
            file.delete();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(arrFiles[i]))));
        }

        new Handler().postDelayed(new PicLoadRunnable(this), 500);
    }

    public void openFile(String path) {

        Uri openFileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(path));
        grantUriPermission(getPackageName(), openFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(openFileUri, "image/*");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(i);

    }

    final void showDeleteConfirm() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("Are you sure?");
        dialogBuilder.content("Won't be able to recover this file!");
        dialogBuilder.positiveText("Yes, delete it !");
        dialogBuilder.negativeText("No");
        dialogBuilder.onAny(new PicDialogCallback(this));
        dialogBuilder.show();
    }

    /**
     * With 2 selected the button shows a badge of 2; with none it hides with a badge of 0.
     */
    public void updateFabState() {
        ArrayList<String> selectedItems = imageAdapter.getSelectedItems();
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
        // A shared static flag: this screen writes 1 and the video screen writes 0.
        MainActivity.galleryMode = 1;
        ImageView imageView = (ImageView) findViewById(R.id.back);
        imageView.setOnClickListener(new PicFinishListener(this));
        // Loads on the main thread and then binds; swapping these two calls would hand PicAdapter
        // a null list.
        loadImages();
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
