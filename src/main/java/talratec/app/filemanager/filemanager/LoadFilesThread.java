/*
 * Worker thread that runs the navigator's loadFiles off the caller's thread. It reports to the
 * activity's handler with what set to 1 on success and 0 after any exception.
 */
package talratec.app.filemanager.filemanager;

import android.os.Message;

class LoadFilesThread extends Thread {
    final FilaManager_MainActivity activity;
    LoadFilesThread(FilaManager_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 0;
        try {
            activity.navigator.loadFiles();
            msg.what = 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The message is sent from finally, so the handler is told on either outcome.
            activity.handler.sendMessage(msg);
        }
    }
}
