/*
 * Robolectric test that opens files of many extensions through FileShareHelper.openFile and checks
 * the view intent's action, data path and type.
 */
package talratec.app.filemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileShareHelperTest {

    /** The type openFile gives the viewer, chosen by the file's extension; an unknown one gets any type. */
    @Test
    public void openFileChoosesTheTypeByExtension() {
        // Prepares the host before openFile starts any activity.
        StartApp.giveHostWhatADeviceHas();
        Application app = RuntimeEnvironment.getApplication();
        // Several extensions share a type, such as .rar giving application/zip and .png giving
        // image/jpeg; each row is a file name, then its expected type.
        String[][] cases = {
                {"a.doc", "application/msword"}, {"a.docx", "application/msword"}, {"a.pdf", "application/pdf"},
                {"a.pptx", "application/vnd.ms-powerpoint"}, {"a.xls", "application/vnd.ms-excel"},
                {"a.zip", "application/zip"}, {"a.rar", "application/zip"}, {"a.rtf", "application/rtf"},
                {"a.wav", "audio/x-wav"}, {"a.mp3", "audio/x-wav"}, {"a.gif", "image/gif"}, {"a.png", "image/jpeg"},
                {"a.txt", "text/plain"}, {"a.mp4", "video/*"}, {"a.3gp", "video/*"},
                {"a.apk", "application/vnd.android.package-archive"}, {"a.xyz", "*/*"}};
        for (String[] c : cases) {
            // openFile is given the application context, and each call's intent is read back at
            // once.
            FileShareHelper.openFile(app, new File(Environment.getExternalStorageDirectory(), c[0]));
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Each message names the case, so a failure shows which file broke.
            assertEquals(c[0], Intent.ACTION_VIEW, intent.getAction());
            // The data path is /external_files/ plus the name, not the storage path, so the viewer
            // gets a mapped path rather than the real one.
            assertEquals(c[0], "/external_files/" + c[0], intent.getData().getPath());
            assertEquals(c[0], c[1], intent.getType());
        }
    }
}
