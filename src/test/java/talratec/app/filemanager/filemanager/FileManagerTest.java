/*
 * Exercises the file manager activity, opened from the home screen's internal storage card or
 * built directly. Helpers find rows by their name text, click checkboxes and menu items, and
 * answer MaterialDialogs. showing waits until the path label and the list match a folder on disk,
 * so most steps end by calling it after changes that reload in the background. The tests cover
 * browsing with Back, creating, renaming, selecting all, deleting, copy and cut pastes, opening
 * and sharing through content URIs, the info dialog, and which menu items each selection shows. A
 * last test calls renameFile and joinPath directly.
 */
package talratec.app.filemanager.filemanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import talratec.app.filemanager.MainActivity;
import talratec.app.filemanager.R;
import talratec.app.filemanager.Settle;
import talratec.app.filemanager.StartApp;
import talratec.app.filemanager.TalratecApplication;

/** The file manager, opened from the home screen's internal storage card. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    /**
     * Each test's external storage starts empty, so dir.list() in showing counts only what the
     * test wrote.
     */
    final File root = Environment.getExternalStorageDirectory();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(), or by a test that builds the activity itself.
     */
    FilaManager_MainActivity fm;

    @Before
    public void setUp() {
        // Clears the FileProvider cache and home scan task an earlier test may have left.
        StartApp.giveHostWhatADeviceHas();
    }

    static void write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) { w.write(text); }
    }

    void open() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.card_view_int).performClick();
        // The card click only records an intent; launch builds the activity from it, and the cast
        // fails if another activity was named.
        fm = (FilaManager_MainActivity) StartApp.launch(shadowOf(app).getNextStartedActivity());
        // Blocks until the root listing is complete, so rows can be looked up at once.
        showing(root);
    }

    /** Waits until the screen lists dir: its path on top, one row for each entry. */
    void showing(File dir) {
        // getCount (adapter entries) and getChildCount (laid-out rows) must both match, because
        // row() reads laid-out children.
        Settle.until(() -> fm.pathView.getText().toString().equals(dir.getPath())
                && fm.listView.getCount() == dir.list().length && fm.listView.getChildCount() == dir.list().length);
    }

    /**
     * Fails the test when no row shows that name.
     */
    View row(String name) {
        for (int i = 0; i < fm.listView.getChildCount(); i++) {
            View row = fm.listView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_file_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError(name + " not listed");
    }

    void enter(String name) {
        // The target is taken from the path label before the click, which changes that label.
        File dir = new File(fm.pathView.getText().toString(), name);
        row(name).performClick();
        showing(dir);
    }

    void back() {
        // The parent is computed first; Back goes to the folder above unless already at the root.
        File up = new File(fm.pathView.getText().toString()).getParentFile();
        fm.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        showing(up);
    }

    CheckBox box(String name) {
        return (CheckBox) row(name).findViewById(R.id.selectCheckBox);
    }

    void check(String name) {
        box(name).performClick();
        // A condition that already holds idles the main looper once, running what the checkbox
        // click posted, such as the menu update.
        Settle.until(() -> true);
    }

    Menu menu() {
        return ((Toolbar) fm.findViewById(R.id.toolbar_actionbar)).getMenu();
    }

    void choose(int id) {
        // Fails early if the current selection should not offer that action.
        assertTrue(menu().findItem(id).isVisible());
        // Dispatches the item as if it were tapped in the toolbar.
        menu().performIdentifierAction(id, 0);
    }

    MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    void type(String text) {
        // Fills the latest dialog's input and confirms it.
        dialog().getInputEditText().setText(text);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void browseEntersFoldersAndBackGoesUpThenLeaves() throws Exception {
        write(new File(root, "Docs/Inner/deep.txt"), "d");
        write(new File(root, "b.pdf"), "b");
        open();
        enter("Docs");
        enter("Inner");
        row("deep.txt");
        back();
        back();
        row("b.pdf");
        // A key other than Back leaves the activity running.
        fm.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(fm.isFinishing());
        // Back at the root closes the file manager.
        fm.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(fm.isFinishing());
    }

    @Test
    public void createRenameSelectAllAndDelete() throws Exception {
        write(new File(root, "notes.txt"), "n");
        open();
        choose(R.id.menu_create_folder);
        // Creates the folder Trips in the current folder.
        type("Trips");
        showing(root);
        assertTrue(new File(root, "Trips").isDirectory());
        check("notes.txt");
        choose(R.id.action_rename);
        // The rename dialog starts with the full current name.
        assertEquals("notes.txt", dialog().getInputEditText().getText().toString());
        // "memo" becomes memo.txt: the old extension is kept.
        type("memo");
        Settle.until(() -> new File(root, "memo.txt").isFile() && !new File(root, "notes.txt").exists());
        showing(root);
        row("memo.txt");
        check("memo.txt");
        // Select all also checks the folder Trips, which was not checked before.
        choose(R.id.action_selectAll);
        Settle.until(() -> box("Trips").isChecked());
        choose(R.id.action_delete);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The files are gone as soon as the delete is confirmed; the listing follows after the 500
        // ms reload.
        assertEquals(0, root.list().length);
        Settle.after(500);
        showing(root);
    }

    @Test
    public void copyAndCutPasteIntoAnotherFolder() throws Exception {
        write(new File(root, "src/x.txt"), "x");
        write(new File(root, "src/y.txt"), "y");
        new File(root, "dst").mkdir();
        open();
        enter("src");
        check("x.txt");
        choose(R.id.action_copy);
        // The copied selection survives leaving the folder.
        back();
        enter("dst");
        choose(R.id.action_paste);
        // The paste runs in the background, so the test waits for the listing to update.
        Settle.until(() -> fm.listView.getCount() == 1);
        assertEquals("x", new String(Files.readAllBytes(new File(root, "dst/x.txt").toPath())));
        back();
        enter("src");
        check("y.txt");
        choose(R.id.action_cut);
        back();
        enter("dst");
        choose(R.id.action_paste);
        // A second paste adds y.txt beside the earlier copy.
        Settle.until(() -> fm.listView.getCount() == 2);
        assertTrue(new File(root, "dst/y.txt").isFile());
        assertTrue(new File(root, "src/x.txt").isFile());
        // Cut removes the source, while the copied x.txt stays.
        assertFalse(new File(root, "src/y.txt").exists());
    }

    @Test
    public void copyOrCutPastedIntoTheSameFolderKeepsTheFile() throws Exception {
        File x = new File(root, "x.txt");
        write(x, "x");
        open();
        // Copy runs first, then cut, each on the same file.
        for (int action : new int[]{R.id.action_copy, R.id.action_cut}) {
            check("x.txt");
            choose(action);
            choose(R.id.action_paste);
            // hasPending is read as the paste having finished; the file must keep its content
            // after the paste.
            Settle.until(() -> !fm.hasPending);
            assertEquals("x", new String(Files.readAllBytes(x.toPath())));
            showing(root);
        }
    }

    @Test
    public void openShareInfoAndExit() throws Exception {
        File pdf = new File(root, "a.pdf");
        write(pdf, "pdf");
        write(new File(root, "notes"), "n");
        open();
        // A plain row click opens the PDF with its MIME type.
        row("a.pdf").performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The list's item-click path also sends a content URI and grants read access.
        fm.listView.performItemClick(row("a.pdf"), 0, 0);
        Intent viaList = shadowOf(app).getNextStartedActivity();
        assertEquals("content", viaList.getData().getScheme());
        assertTrue((viaList.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A name without an extension brings up an open-as dialog instead.
        row("notes").performClick();
        AlertDialog openAs = (AlertDialog) ShadowDialog.getLatestDialog();
        openAs.getListView().performItemClick(null, 4, 4);
        assertEquals("*/*", shadowOf(app).getNextStartedActivity().getType());
        row("notes").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent asImage = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, asImage.getAction());
        assertEquals("image/*", asImage.getType());
        assertEquals("content", asImage.getData().getScheme());
        assertEquals("notes", asImage.getData().getLastPathSegment());
        check("a.pdf");
        choose(R.id.action_share);
        // Share starts a chooser whose wrapped SEND carries the file as a stream from the app's
        // provider.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(app.getPackageName() + ".provider", shared.getAuthority());
        assertEquals("a.pdf", shared.getLastPathSegment());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        choose(R.id.action_info);
        // The info text is path, size, date and type, split by blank lines; the 3-byte file shows
        // "3.00 B ".
        assertEquals(pdf.getPath() + "\n\n3.00 B \n\n" + new FileItem(pdf.getPath()).getDate() + "\n\nPDF",
                dialog().getContentView().getText().toString().trim());
        choose(R.id.action_exit);
        assertTrue(fm.isFinishing());
    }

    @Test
    public void wordFileFallsBackToAnyTextViewerWithTheFileElseTells() throws Exception {
        write(new File(root, "a.doc"), "d");
        open();
        // Intents that nothing resolves now fail, so both click paths reach the word-viewer toast.
        shadowOf(app).checkActivities(true);
        row("a.doc").performClick();
        fm.listView.performItemClick(row("a.doc"), 0, 0);
        assertEquals(app.getString(R.string.tips_hasnt_word_viewver), ShadowToast.getTextOfLatestToast());
        ComponentName viewer = new ComponentName("viewer", "viewer.Viewer");
        IntentFilter html = new IntentFilter(Intent.ACTION_VIEW);
        html.addCategory(Intent.CATEGORY_DEFAULT);
        html.addDataType("text/html");
        // An activity taking text/html is registered so that the fallback intent resolves.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, html);
        row("a.doc").performClick();
        fm.listView.performItemClick(row("a.doc"), 0, 0);
        for (int i = 0; i < 2; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals("text/* content", started.getType() + " " + started.getData().getScheme());
        }
    }

    @Test
    public void removableStorageModeWithoutACardShowsTheWholeStorage() throws Exception {
        // storageMode is static and shared, so it is reset straight after the build to keep other
        // tests on the default.
        TalratecApplication.storageMode = 1;
        fm = Robolectric.buildActivity(FilaManager_MainActivity.class).setup().get();
        TalratecApplication.storageMode = 0;
        // Without a removable card the screen falls back to the whole external storage.
        showing(root);
    }

    /**
     * Visible titles in menu order, each followed by a comma.
     */
    String visibleMenu() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < menu().size(); i++)
            if (menu().getItem(i).isVisible()) b.append(menu().getItem(i).getTitle()).append(',');
        return b.toString();
    }

    @Test
    public void menuShowsWhatTheSelectionAllows() throws Exception {
        write(new File(root, "F/in.txt"), "i");
        write(new File(root, "f.txt"), "f");
        open();
        // With nothing checked only Create folder and Exit show.
        assertEquals("Create folder,Exit,", visibleMenu());
        check("f.txt");
        // One file allows every action, including Share, Rename and Info.
        assertEquals("Share,Copy,Cut,Delete,Select all,Create folder,Rename,Exit,Info,", visibleMenu());
        check("f.txt");
        // Checking f.txt again unchecks it, so only the folder F is selected, and Share
        // disappears.
        check("F");
        assertEquals("Copy,Cut,Delete,Select all,Create folder,Rename,Exit,Info,", visibleMenu());
        // With two items checked Rename and Info go too.
        check("f.txt");
        assertEquals("Copy,Cut,Delete,Select all,Create folder,Exit,", visibleMenu());
    }

    @Test
    public void renameKeepsOnlyAFileExtensionAndRefusesAnEmptyName() throws Exception {
        // Built without setup(): renameFile and joinPath need no layout.
        FilaManager_MainActivity a = Robolectric.buildActivity(FilaManager_MainActivity.class).get();
        File folder = new File(root, "a.b");
        write(new File(folder, "notes"), "n");
        // A file without an extension gets the new name as typed.
        assertEquals(0, a.renameFile(folder + "/notes", "memo"));
        assertTrue(new File(folder, "memo").isFile());
        // The folder a.b becomes c, not c.b: only files keep an extension. A return of 0 means
        // success.
        assertEquals(0, a.renameFile(folder.getPath(), "c"));
        assertTrue(new File(root, "c").isDirectory());
        write(new File(root, "r.txt"), "r");
        // An empty name returns -1 and leaves the file as it was.
        assertEquals(-1, a.renameFile(root + "/r.txt", ""));
        assertTrue(new File(root, "r.txt").isFile());
        // joinPath gives the same path whether or not the folder ends in a slash.
        assertEquals("/sdcard/a", FilaManager_MainActivity.joinPath("/sdcard/", "a"));
        assertEquals("/sdcard/a", FilaManager_MainActivity.joinPath("/sdcard", "a"));
    }
}
