/*
 * Applies background results on the handler's looper thread. Code 1 copies the navigator's file
 * items into the activity and makes the adapter redraw. Codes 0 and 2 show a toast, and any other
 * code is ignored.
 */
package talratec.app.filemanager.filemanager;

import android.os.Handler;
import android.os.Message;

import talratec.app.filemanager.R;
import talratec.app.filemanager.util.Toasts;

class MainHandler extends Handler {
    final FilaManager_MainActivity activity;
    MainHandler(FilaManager_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The load thread sends 1 after a successful load and 0 after a failure.
        switch (msg.what) {
            case 0:
                Toasts.showToast(activity, R.string.tips_cantread_folder);
                break;
            case 1:
                activity.files = activity.navigator.getFileItems();
                activity.adapter.notifyDataSetChanged();
                // A pending reload also shows the new path and scrolls to the top. The flag is
                // then cleared, so later loads keep the scroll position.
                if (activity.reloadRequested) {
                    activity.pathView.setText(activity.navigator.getCurrentPath());
                    activity.listView.setSelection(0);
                    activity.reloadRequested = !activity.reloadRequested;
                }
                break;
            case 2:
                Toasts.showToast(activity, R.string.tips_remove_finished);
                break;
        }
    }
}
