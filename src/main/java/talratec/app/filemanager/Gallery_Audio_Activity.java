/*
 * Lists the device's audio tracks from the MediaStore in a RecyclerView, where the user can open
 * them or check several and delete them. onCreate builds the views, adds a banner, queries the
 * store into audioList and wraps that list in an AudioListAdapter. The adapter's checked items
 * drive the counter button through updateFabState. Deletion is split between two methods.
 * showDeleteConfirm hands this activity to AudioDialogCallback. deleteSelectedFiles removes the
 * files, asks the media scanner to rescan them and posts AudioLoadRunnable 500 ms later.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andremion.counterfab.CounterFab;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import talratec.app.filemanager.adapter.AudioItem;
import talratec.app.filemanager.adapter.AudioListAdapter;

public class Gallery_Audio_Activity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private AudioListAdapter audioAdapter;
    /**
     * Replaced by a new list on each loadAudioFiles call; the adapter is built over whichever list
     * is current when setupAdapter runs.
     */
    List<Object> audioList;
    CounterFab fab;
    SimpleArcDialog loader;

    /**
     * Closes the screen without the reverse slide that the home button plays.
     */
    public void onBackPressed() {
        finish();
    }

    private void initViews() {

        recyclerView = (RecyclerView) findViewById(R.id.galleryImagesListview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        fab = (CounterFab) findViewById(R.id.fab);
        // Stays hidden until updateFabState finds at least one checked item.
        fab.hide();
        fab.setOnClickListener(new AudioOptionsListener(this));
        loader= new SimpleArcDialog(this);
        loader.setConfiguration(new ArcConfiguration(this));

    }

    /**
     * Queries every external audio entry through an activity-managed cursor, sorted by title
     * descending, so a title starting with Z comes before one starting with A. Each row becomes a
     * new AudioItem holding its id, file path and title.
     */
    final void loadAudioFiles() {

        String[] single_audio = {MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.SIZE};
        final Cursor cursor = managedQuery(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, single_audio,
                null, null, MediaStore.Audio.AudioColumns.TITLE + " DESC");
        audioList = new ArrayList<>();
        audioList.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            String path;
            String title;
            int songDuration;
            long songId;
            int songSize;


            int path_column_index = cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
            int id_column_index = cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns._ID);
            int title_column_index = cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
            int duration_column_index = cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
            // The other lookups return -1 for a missing column, but this one throws
            // IllegalArgumentException.
            int size_column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE);


            path = cursor.getString(path_column_index);
            songId = cursor.getLong(id_column_index);
            title = cursor.getString(title_column_index);
            songDuration = cursor.getInt(duration_column_index);
            songSize = cursor.getInt(size_column_index);

            // Each row adds exactly one item to a fresh list, so list index i matches cursor
            // position i, which the print on the next line relies on.
            audioList.add(new AudioItem(songId, path, title));
            System.out.println("Array path" + audioList.get(i));

        }

    }

    /**
     * Must run after initViews and loadAudioFiles, because it needs both recyclerView and
     * audioList.
     */
    final void setupAdapter() {

        audioAdapter = new AudioListAdapter(this, audioList);
        recyclerView.setAdapter(audioAdapter);

    }

    /**
     * Resets the counter button first. Then, for each checked item, it deletes the file if present
     * and broadcasts a rescan, even for a path that was already gone. Any exception is logged and
     * ends the loop, so later items and the delayed runnable are skipped.
     */
    final void deleteSelectedFiles() {
        try {
            fab.hide();
            fab.setCount(0);
            int i = 0;
            // Each entry is cast to AudioItem, so the adapter must hold only AudioItem objects;
            // any other type throws ClassCastException, which the catch below logs.
            ArrayList<Object> selectedItems = audioAdapter.getCheckedItems();
            while (i < selectedItems.size()) {
                // The file comes from the plain path: parsed as a Uri, a name with '#' or '?' is cut.
                Uri mediaFileUri = Uri.parse(((AudioItem) selectedItems.get(i)).getPath());
                File mediaFile = new File(((AudioItem) selectedItems.get(i)).getPath());
                if (mediaFile.exists()) {
                    if (mediaFile.delete()) {
                        System.out.println("file Deleted :" + mediaFileUri.getPath());
                    } else {
                        System.out.println("file not Deleted :" + mediaFileUri.getPath());
                    }
                }
                // let the media scanner drop the removed file
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mediaFile)));
                i++;
            }
            // Posted on the current thread's looper 500 ms after the last broadcast has been sent.
            new Handler().postDelayed(new AudioLoadRunnable(this), 500);
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Wraps the path in a content URI through FileProvider, using the package name plus .provider
     * as the authority; that authority must match a provider declared for the app. A path outside
     * the provider's configured roots makes getUriForFile throw IllegalArgumentException. The view
     * intent carries the read grant so the chosen player can open the URI.
     */
    public void openFile(String path) {

        Uri openFileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(path));
        grantUriPermission(getPackageName(), openFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(openFileUri, "audio/*");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(i);

    }

    /**
     * onAny routes every button press, positive or negative, to AudioDialogCallback along with
     * this activity.
     */
    final void showDeleteConfirm() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("Are you sure?");
        dialogBuilder.content("Won't be able to recover this file!");
        dialogBuilder.positiveText("Yes, delete it !");
        dialogBuilder.negativeText("No");
        dialogBuilder.onAny(new AudioDialogCallback(this));
        dialogBuilder.show();
    }

    /**
     * Shows the button only when something is checked and sets its badge to the count: with 3
     * checked it shows a badge of 3, with 0 it hides with a badge of 0.
     */
    public void updateFabState() {
        ArrayList<Object> selectedItems = audioAdapter.getCheckedItems();
        if (selectedItems.size() > 0) {
            fab.show();
        } else {
            fab.hide();
        }
        fab.setCount(selectedItems.size());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_gallery_activity);
        initViews();

        // The banner is built in code and added to ll_ad_container after any child views already
        // there are cleared.
        AdView adView_admob = new AdView(this);
        adView_admob.setAdSize(AdSize.BANNER);
        adView_admob.setAdUnitId(AdIds.adInterstitialUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView_admob.loadAd(adRequest);
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.ll_ad_container);

        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }

        bannerContainer.addView(adView_admob);
        ImageView imageView = (ImageView) findViewById(R.id.back);
        imageView.setOnClickListener(new AudioFinishListener(this));
        // The query runs synchronously on the main thread before the adapter is attached.
        loadAudioFiles();
        setupAdapter();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_no_option, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen with the reverse slide, yet the method still returns the
        // superclass result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        return super.onOptionsItemSelected(item);
    }

}
