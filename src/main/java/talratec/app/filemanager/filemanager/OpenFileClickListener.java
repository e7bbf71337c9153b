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

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only which == 4 opens the file; any other index does nothing.
        switch (which) {
            case 4:
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                // The wildcard type lets any viewer be offered. The read grant lets the chosen app
                // open the uri.
                intent.setDataAndType(uri, "*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                break;
        }
    }
}
