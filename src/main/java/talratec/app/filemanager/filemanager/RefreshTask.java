/*
 * Wraps the activity's refresh in a Runnable, so it can be passed wherever a Runnable is accepted.
 */
package talratec.app.filemanager.filemanager;

class RefreshTask implements Runnable {
    final FilaManager_MainActivity activity;
    RefreshTask(FilaManager_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
