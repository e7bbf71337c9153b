/*
 * Wraps the activity's refresh call in a Runnable, so a refresh can be posted or run later.
 */
package talratec.app.filemanager;

class AppsRefresher implements Runnable {
    final Gallery_Apps_Activity activity;

    AppsRefresher(Gallery_Apps_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refresh();
    }
}
