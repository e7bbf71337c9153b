/*
 * Runnable whose only job is to start the document gallery's scan when run.
 */
package talratec.app.filemanager;

class DocLoadRunnable implements Runnable {
    final Gallery_Doc_Activity activity;

    DocLoadRunnable(Gallery_Doc_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startScan();
    }
}
