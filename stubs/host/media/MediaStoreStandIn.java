// Stand-in for the device's media store, which the Robolectric host lacks: answers the images, audio and video
// queries from the files on external storage. Registered under authority "media" by the start class and the tests.
package host.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {

    private static final String DATA = MediaStore.MediaColumns.DATA;
    private static final String ID = MediaStore.MediaColumns._ID;
    private static final String TITLE = MediaStore.MediaColumns.TITLE;
    private static final String DURATION = MediaStore.Audio.AudioColumns.DURATION;
    private static final String SIZE = MediaStore.MediaColumns.SIZE;
    private static final String DATE_TAKEN = MediaStore.Images.ImageColumns.DATE_TAKEN;
    private static final String[] ALL_COLUMNS = {DATA, ID, TITLE, DURATION, SIZE, DATE_TAKEN};

    // The extensions the app's storage scan counts as pictures, videos and music.
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".png", ".jpeg"};
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".avi", ".webm"};
    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".ogg", ".wav", ".m4a", ".mid", ".aac", ".flac"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] extensions;
        if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            extensions = IMAGE_EXTENSIONS;
        } else if (MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            extensions = VIDEO_EXTENSIONS;
        } else if (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            extensions = AUDIO_EXTENSIONS;
        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (selection != null) {
            // The device's media store filters rows by an SQL selection; this one refuses any, so
            // queries must pass null.
            throw new IllegalArgumentException("Selections are not supported: " + selection);
        }
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        for (String column : columns) {
            if (!Arrays.asList(ALL_COLUMNS).contains(column)) {
                throw new IllegalArgumentException("No such column: " + column);
            }
        }

        // Sorted by path first, so that a file keeps its _id from one query to the next.
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, files);
        Collections.sort(files);
        List<Object[]> rows = new ArrayList<>();
        // Ids are positions in path order from 1, so a new file that sorts earlier shifts the ids
        // after it, unlike the device's store.
        for (int i = 0; i < files.size(); i++) {
            rows.add(row(files.get(i), i + 1));
        }
        sort(rows, sortOrder);

        MatrixCursor cursor = new MatrixCursor(columns, rows.size());
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                values[c] = row[Arrays.asList(ALL_COLUMNS).indexOf(columns[c])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static void collect(File directory, String[] extensions, List<File> out) {
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                collect(file, extensions, out);
            } else {
                for (String extension : extensions) {
                    if (file.getAbsolutePath().endsWith(extension)) {
                        out.add(file);
                        break;
                    }
                }
            }
        }
    }

    /** One row in the order of ALL_COLUMNS. */
    private static Object[] row(File file, long id) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String title = dot > 0 ? name.substring(0, dot) : name;
        // Duration is always 0, where the device's store gives audio and video lengths; date taken
        // is just the file's modification time.
        return new Object[]{file.getAbsolutePath(), id, title, 0L, file.length(), file.lastModified()};
    }

    /** Applies "column" or "column ASC|DESC"; null keeps the rows as they are. */
    private static void sort(List<Object[]> rows, String sortOrder) {
        if (sortOrder == null) {
            return;
        }
        // Only one column with an optional ASC or DESC is accepted, not a full SQL ORDER BY
        // clause.
        String[] parts = sortOrder.trim().split("\\s+");
        final int index = Arrays.asList(ALL_COLUMNS).indexOf(parts[0]);
        if (index < 0 || parts.length > 2
                || (parts.length == 2 && !parts[1].equalsIgnoreCase("ASC") && !parts[1].equalsIgnoreCase("DESC"))) {
            throw new IllegalArgumentException("Unsupported sort order: " + sortOrder);
        }
        Comparator<Object[]> comparator = new Comparator<Object[]>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(Object[] a, Object[] b) {
                return ((Comparable<Object>) a[index]).compareTo(b[index]);
            }
        };
        if (parts.length == 2 && parts[1].equalsIgnoreCase("DESC")) {
            comparator = Collections.reverseOrder(comparator);
        }
        Collections.sort(rows, comparator);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are ignored: insert gives null, and delete and update change nothing, unlike the
        // device's store.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
