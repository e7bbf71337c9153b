/*
 * Checks the figures the home screen shows for storage, categories and apps. It writes one file of
 * known size per category, plus an uppercase JPG and an unknown type. It then compares the
 * partition text, the picture count shown at once, and the scanned counts and sizes once the
 * scan's preferences appear. A second start whose tasks never run must show those cached figures.
 * Other tests check that a recreated home queues one scan and how formatSize scales.
 */
package talratec.app.filemanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        StartApp.giveHostWhatADeviceHas();
    }

    /**
     * Writes that many zero bytes, so the scanned size equals the argument exactly.
     */
    private static void file(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    /**
     * Package-private so other tests can read texts the same way.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Category texts in the order pictures, videos, music, documents, apks: count then size. */
    private static String categories(Activity activity) {
        return text(activity, R.id.category_picture_count) + text(activity, R.id.category_picture_size)
                + text(activity, R.id.category_video_count) + text(activity, R.id.category_video_size)
                + text(activity, R.id.category_music_count) + text(activity, R.id.category_music_size)
                + text(activity, R.id.category_document_count) + text(activity, R.id.category_document_size)
                + text(activity, R.id.category_apk_count) + text(activity, R.id.category_apk_size);
    }

    @Test
    public void homeShowsDataPartitionMediaCountsAndScannedCategoriesThenTheCacheOnNextStart() throws IOException {
        file("Sub/p.jpg", 100);
        // P2.JPG is 2000 bytes, yet the scanned picture size below is 100 B, so only p.jpg is
        // counted by the scan; n.xyz falls in no category.
        file("Sub/P2.JPG", 2000);
        file("Sub/deep/s.mp3", 200);
        file("Sub/v.mp4", 300);
        file("Sub/d.pdf", 400);
        file("Sub/a.apk", 500);
        file("Sub/n.xyz", 4000);
        AppsTest.install("com.example.system", ApplicationInfo.FLAG_SYSTEM, 3000, 1000);
        long apps = 0; // every installed package, each counted once
        for (PackageStats stats : StartApp.packageStats().values()) apps += stats.codeSize + stats.dataSize;

        // With ShadowStatFs's 4096-byte blocks, used is (8000 − 3000) × 4096 = 20,480,000 B ≈ 19.5
        // MB and total is 8000 × 4096 = 32,768,000 B ≈ 31.2 MB.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // data partition: 8000 blocks, 3000 free (the system partition has 1000 and 400)
        assertEquals("19.5 MB/31.2 MB", text(home, R.id.int_st_size_txt));
        // This count is already shown before the background scan finishes.
        assertEquals("(1)", text(home, R.id.category_picture_count));

        // The scan saves its figures in the default shared preferences, so PIC_SIZE appearing is
        // taken as the scan having finished.
        Settle.until(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .contains("PIC_SIZE"));
        // One file per category, with the sizes written above; s.mp3 is found two folders down.
        String scanned = "(1)(100 B)(1)(300 B)(1)(200 B)(1)(400 B)(1)(500 B)";
        assertEquals(scanned, categories(home));
        assertEquals("(1)", text(home, R.id.category_apps_count));
        // The apps size uses the same formatSize as the text, so the sum matches whatever rounding
        // applies.
        assertEquals("(" + MainActivity.formatSize(apps) + ")", text(home, R.id.category_apps_size));

        // The next start shows the cached figures while its own scan has not finished (a fresh
        // scan would find no document now).
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // The document is removed only after tasks are swallowed, so any "(1)(400 B)" on the next
        // start must come from the cache.
        new File(Environment.getExternalStorageDirectory(), "Sub/d.pdf").delete();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(scanned, categories(next));
    }

    @Test
    public void aRecreatedHomeStartsNoSecondScanWhileOneRuns() {
        List<Runnable> queued = new ArrayList<>();
        // Queued tasks are kept, not run, so a scan that is still running stays unfinished.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        Robolectric.buildActivity(MainActivity.class).setup().recreate();
        // recreate() builds a second instance; only one task is queued because the first scan is
        // still pending.
        assertEquals(1, queued.size());
    }

    @Test
    public void formatSizeScalesBy1024() {
        // Zero prints as "0" with no unit; 1023 stays in bytes with a grouping comma; 1536 / 1024
        // = 1.5 KB; 2 << 30 = 2 × 2^30, shown as a whole "2 GB".
        assertEquals("0", MainActivity.formatSize(0));
        assertEquals("1,023 B", MainActivity.formatSize(1023));
        assertEquals("1.5 KB", MainActivity.formatSize(1536));
        assertEquals("2 GB", MainActivity.formatSize(2L << 30));
    }
}
