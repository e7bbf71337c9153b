package talratec.app.filemanager.util;

import android.os.Environment;

public class StorageAccess {

    /**
     * True while external storage is mounted readable and writable.
     */
    public static boolean hasStorageAccess() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
