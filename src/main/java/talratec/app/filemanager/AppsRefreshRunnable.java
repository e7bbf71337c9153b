/*
 * Runnable that calls refresh on Gallery_Apps_Activity, so the reload can be posted and run later.
 */
package talratec.app.filemanager;

class AppsRefreshRunnable implements Runnable {
    final Gallery_Apps_Activity activity;

    AppsRefreshRunnable(Gallery_Apps_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
