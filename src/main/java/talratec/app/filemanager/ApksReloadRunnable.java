/*
 * Runnable that restarts the scan in Gallery_Apks_Activity, so the reload can be posted and run
 * later.
 */
package talratec.app.filemanager;

class ApksReloadRunnable implements Runnable {
    final Gallery_Apks_Activity activity;

    ApksReloadRunnable(Gallery_Apks_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startScan();
    }
}
