package talratec.app.filemanager.filemanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenFileClickListener implements DialogInterface.OnClickListener {
    final FilaManager_MainActivity activity;
    final Uri uri;
    OpenFileClickListener(FilaManager_MainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    // The type each item opens the file with, in the dialog's order: text, audio, image, video, other.
    private static final String[] TYPES = {"text/*", "audio/*", "image/*", "video/*", "*/*"};

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every item opens the file, with the type of its kind.
        switch (which) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                // The wildcard type of item 4 lets any viewer be offered. The read grant lets the
                // chosen app open the uri.
                intent.setDataAndType(uri, TYPES[which]);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                break;
        }
    }
}
