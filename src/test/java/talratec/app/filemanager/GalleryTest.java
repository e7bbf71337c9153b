/*
 * Drives each gallery category from the home screen under Robolectric. Each test creates files in
 * the emulated external storage, clicks a category card and launches the activity that click
 * started. It then checks the listed rows, the VIEW intent a row sends, and the checkbox, fab and
 * dialog delete flow. The music, picture and video rows are read right after launch. The document
 * and APK lists fill from a background scan, so those tests wait with Settle.until before reading
 * rows. checkAndDelete is the shared tail that removes two rows and runs the delayed reload.
 */
package talratec.app.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andremion.counterfab.CounterFab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The picture, video, music, document and APK galleries, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Root of the emulated external storage; every path here is relative to it, and countFiles
     * walks the whole tree.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Runs before any activity is built, so the media provider, partition figures and package
        // sizes exist and the FileProvider cache and home scan task left by an earlier test are
        // cleared.
        StartApp.giveHostWhatADeviceHas();
    }

    @Test
    public void picturesListOpenCheckAndDelete() throws Exception {
        mediaGallery(R.id.category_picture, R.id.galleryImagesGridView, R.id.galleryImageView, "image/*", "c.jpg", "b.png", "a.jpeg");
    }

    @Test
    public void videosListOpenCheckAndDelete() throws Exception {
        mediaGallery(R.id.category_video, R.id.galleryImagesGridView, R.id.galleryImageView, "video/*", "c.mp4", "b.3gp", "a.avi");
    }

    @Test
    public void musicListOpenCheckAndDelete() throws Exception {
        mediaGallery(R.id.category_music, R.id.galleryImagesListview, R.id.r1, "audio/*", "c.mp3", "b.ogg", "a.wav");
    }

    /** Names in the order the gallery lists them (newest first, and title descending). */
    private void mediaGallery(int category, int listId, int openId, String type, String... names) throws Exception {
        // Timestamps fall with the index: for three names, names[0] gets 3,000,000 ms, names[1]
        // 2,000,000 and names[2] 1,000,000, so newest-first puts row 0 on names[0].
        for (int i = 0; i < names.length; i++) file(names[i]).setLastModified(1000000L * (names.length - i));
        Activity gallery = openFromHome(category);
        ViewGroup list = gallery.findViewById(listId);
        // The count of 3 is fixed, so every caller passes exactly three names.
        assertEquals(3, list.getChildCount());

        // openId is the view inside a row that opens the file: the image in the grids, r1 in the
        // music list.
        list.getChildAt(0).findViewById(openId).performClick();
        // getNextStartedActivity takes the intent the click recorded, so it is read straight after
        // each click.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file leaves the app as a content URI under the app's FileProvider authority, not as
        // a file path.
        assertEquals("content", open.getData().getScheme());
        assertEquals("talratec.app.filemanager.provider", open.getData().getAuthority());
        assertTrue(open.getData().getPath(), open.getData().getPath().endsWith("/" + names[0]));
        assertEquals(type, open.getType());

        // Rows 0 and 1 hold names[0] and names[1], so only names[2] should remain.
        checkAndDelete(gallery, list.getChildAt(0), list.getChildAt(1));
        assertFalse(new File(storage, names[0]).exists());
        assertFalse(new File(storage, names[1]).exists());
        assertTrue(new File(storage, names[2]).exists());
        // The single remaining row comes from the reload that Settle.after(500) ran inside
        // checkAndDelete.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void documentsScanOpenCheckAndDeleteToEmpty() throws Exception {
        // Two documents, one in a subfolder, plus a picture the document scan must skip.
        file("Documents/report.pdf");
        file("notes.txt");
        File photo = file("photo.jpg");
        Activity gallery = openFromHome(R.id.category_document);
        ViewGroup list = gallery.findViewById(R.id.galleryImagesListview);
        // Waits for the background scan; a count of 2 also shows that photo.jpg was not taken as a
        // document.
        Settle.until(() -> list.getChildCount() == 2);

        // Rows are found by name because the test does not rely on the scan's order.
        row(list, "report.pdf").performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().getPath().endsWith("/Documents/report.pdf"));
        assertEquals("application/pdf", open.getType());

        checkAndDelete(gallery, row(list, "report.pdf"), row(list, "notes.txt"));
        // With both documents gone the reload finds nothing and shows empty_text.
        Settle.until(() -> gallery.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertFalse(new File(storage, "Documents/report.pdf").exists());
        assertFalse(new File(storage, "notes.txt").exists());
        assertTrue(photo.exists());
    }

    @Test
    public void apkFilesScanShowIconInstallCheckAndDelete() throws Exception {
        File apk = new File(storage, "Download/app.apk");
        apk.getParentFile().mkdirs();
        // Copies the build's packaged resources archive from target so that app.apk is an archive
        // the package parser can read.
        Files.copy(Paths.get(System.getProperty("user.dir"), "target", "resources.ap_"), apk.toPath());
        file("copy.apk"); // an archive that can't be parsed gets the generic icon
        Activity gallery = openFromHome(R.id.category_apk);
        ViewGroup list = gallery.findViewById(R.id.galleryImagesListview);
        // The APK list also fills from a background scan.
        Settle.until(() -> list.getChildCount() == 2);
        assertNotNull(((ImageView) row(list, "app.apk").findViewById(R.id.mywork_row_image)).getDrawable());
        assertNotNull(((ImageView) row(list, "copy.apk").findViewById(R.id.mywork_row_image)).getDrawable());

        row(list, "app.apk").performClick();
        // An APK row sends VIEW with the package-archive MIME type, again through the app's
        // provider.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("talratec.app.filemanager.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/Download/app.apk"));
        assertEquals("application/vnd.android.package-archive", install.getType());

        checkAndDelete(gallery, row(list, "app.apk"), row(list, "copy.apk"));
        // Waits for the toast the reload shows once no APK remains, rather than for a fixed time.
        Settle.until(() -> "File Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk.exists());
        // The emptied list ends INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    /** Checks two rows, cancels the delete (nothing goes), confirms it, and lets the 500 ms reload run. */
    private void checkAndDelete(Activity gallery, View first, View second) {
        // The fab stays hidden until a row is checked; its counter shows how many rows are
        // checked.
        CounterFab fab = gallery.findViewById(R.id.fab);
        assertFalse(fab.getVisibility() == View.VISIBLE);
        first.findViewById(R.id.selectCheckBox).performClick();
        second.findViewById(R.id.selectCheckBox).performClick();
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(2, fab.getCount());

        // Counts files before the cancel to prove the negative button deletes nothing.
        int files = countFiles(storage);
        fab.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(files, countFiles(storage));
        fab.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming clears the selection, which hides the fab again.
        assertFalse(fab.getVisibility() == View.VISIBLE);
        // The list reloads 500 ms after a delete, so the looper clock is advanced past that before
        // callers assert.
        Settle.after(500);
    }

    /**
     * Counts regular files recursively; a directory adds only what it holds. It is only called on
     * directories, where listFiles returns an array.
     */
    private static int countFiles(File dir) {
        int n = 0;
        for (File f : dir.listFiles()) n += f.isDirectory() ? countFiles(f) : 1;
        return n;
    }

    private File file(String name) throws Exception {
        File file = new File(storage, name);
        file.getParentFile().mkdirs();
        // createNewFile returns false for an existing file, so reusing a name within a test fails
        // here. Files are created empty.
        assertTrue(file.createNewFile());
        return file;
    }

    /** The list row whose name text is the given one. */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txt);
            // contentEquals compares against the CharSequence, so styled text still matches.
            if (name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static Activity openFromHome(int category) throws Exception {
        // setup() takes a new home screen through create, start and resume.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(category).performClick();
        // The click only records an intent; launch builds the activity that intent names and
        // passes it the intent's extras.
        return StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
