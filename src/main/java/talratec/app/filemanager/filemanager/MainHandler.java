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
        // The load thread sends 1 after a successful load and 0 after a failure; 0 has no case
        // here.
        switch (msg.what) {
            case 1:
                activity.fileItems = activity.explorer.getFileItems();
                activity.adapter.notifyDataSetChanged();
                // The path text and scroll reset apply only after navigation. The flag is flipped
                // back so a plain refresh keeps the scroll position.
                if (activity.pathChanged) {
                    String[] directorys = activity.explorer.getCurrentPath().split("/");
                    int index = directorys.length;
                    activity.pathText.setText(activity.explorer.getCurrentPath());
                    activity.listView.setSelection(0);
                    activity.pathChanged = !activity.pathChanged;
                }
                break;
            case 2:
                Toasts.showToast(activity, R.string.tips_remove_finished);
                break;
        }
    }
}
