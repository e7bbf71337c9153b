/*
 * Builds FileItem from paths under one folder and checks the type and size text it reports:
 * folders show their entry count, files a two-decimal size with a trailing space.
 */
package talratec.app.filemanager.filemanager;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

/** FileItem's rules: the type from the last extension in any case, and the size shown. */
@RunWith(RobolectricTestRunner.class)
public class FileItemTest {
    final File dir = new File(Environment.getExternalStorageDirectory(), "items");

    /**
     * A negative length creates nothing, for folders made beforehand or a missing file.
     */
    String typeAndSize(String name, long length) throws Exception {
        File f = new File(dir, name);
        if (length >= 0)
            try (RandomAccessFile r = new RandomAccessFile(f, "rw")) { r.setLength(length); }
        FileItem item = new FileItem(f.getPath());
        return item.getType() + " " + item.getSize();
    }

    @Test
    public void typeAndSizeRules() throws Exception {
        new File(dir, "empty").mkdirs();
        new File(dir, "full/a").mkdirs();
        new File(dir, "full/b").mkdirs();
        // An empty folder reports 0 entries; a folder with a and b reports FOLDER_FULL 2.
        assertEquals("FOLDER 0", typeAndSize("empty", -1));
        assertEquals("FOLDER_FULL 2", typeAndSize("full", -1));
        assertEquals("DEFAULT 0", typeAndSize("missing.txt", -1));
        assertEquals("IMAGE 10.00 B ", typeAndSize("Photo.JPG", 10));
        // a.tar.gz takes the last extension, gz, so ZIP; 1536 / 1024 = 1.50 KB; 3L << 20 bytes is
        // 3.00 MB.
        assertEquals("ZIP 1.50 KB ", typeAndSize("a.tar.gz", 1536));
        assertEquals("TAR 3.00 MB ", typeAndSize("a.tar", 3L << 20));
        // No extension gives DEFAULT; 3L << 30 bytes is 3.00 GB.
        assertEquals("DEFAULT 3.00 GB ", typeAndSize("README", 3L << 30));
    }
}
