/*
 * Opens a file in another app. It wraps the file in a FileProvider content URI, picks a MIME type
 * from the URI text and starts an ACTION_VIEW intent that grants read access.
 */
package talratec.app.filemanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileShareHelper {
    /**
     * Works with any Context, because FLAG_ACTIVITY_NEW_TASK is added below. The ".provider"
     * authority used for getUriForFile must match a provider declared by this app, or that call
     * throws.
     */
    public static void openFile(Context ctx, File file) {
        // Get URI and MIME type of file

        Uri uri = FileProvider.getUriForFile(ctx.getApplicationContext(), ctx.getPackageName() + ".provider", file);

        // This grant names this app's own package. The viewing app gets its access from the read
        // flag added to the intent.
        ctx.grantUriPermission(ctx.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Fallback used when none of the listed substrings appears anywhere in the URI.
        String mime = "*/*";
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        // The tests run in order and the first substring found anywhere in the URI wins, not only
        // at its end. For example, "report.docs.pdf" contains ".doc" and gets the Word type.
        // Because ".docx" always contains ".doc", the first test alone decides it.
        if (uri.toString().contains(".doc") || uri.toString().contains(".docx")) {
            // Word document
            mime = "application/msword";
        } else if (uri.toString().contains(".pdf")) {
            // PDF file
            mime = "application/pdf";
        } else if (uri.toString().contains(".ppt") || uri.toString().contains(".pptx")) {
            // Powerpoint file
            mime = "application/vnd.ms-powerpoint";
        } else if (uri.toString().contains(".xls") || uri.toString().contains(".xlsx")) {
            // Excel file
            mime = "application/vnd.ms-excel";
        } else if (uri.toString().contains(".zip") || uri.toString().contains(".rar")) {
            // ZIP or RAR archive
            mime = "application/zip";
        } else if (uri.toString().contains(".rtf")) {
            // RTF file
            mime = "application/rtf";
        } else if (uri.toString().contains(".wav") || uri.toString().contains(".mp3")) {
            // WAV audio file
            mime = "audio/x-wav";
        } else if (uri.toString().contains(".gif")) {
            // GIF file
            mime = "image/gif";
        } else if (uri.toString().contains(".jpg") || uri.toString().contains(".jpeg") || uri.toString().contains(".png")) {
            // JPG file
            mime = "image/jpeg";
        } else if (uri.toString().contains(".txt")) {
            // Text file
            mime = "text/plain";
        } else if (uri.toString().contains(".3gp") || uri.toString().contains(".mpg") ||
                uri.toString().contains(".mpeg") || uri.toString().contains(".mpe") || uri.toString().contains(".mp4") || uri.toString().contains(".avi")) {
            // Video files
            mime = "video/*";
        } else if (uri.toString().contains(".apk")) {
            // apk file
            mime = "application/vnd.android.package-archive";
        }

        // setDataAndType is needed because setData and setType each clear the other.
        intent.setDataAndType(uri, mime);
        // Starting an activity from a context that is not an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI for this launch.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Throws ActivityNotFoundException if no app handles the type, and nothing here catches
        // it.
        ctx.startActivity(intent);
    }
}
