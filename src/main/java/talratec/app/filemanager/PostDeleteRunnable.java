/*
 * When run, calls loadVideos and then setupAdapter on the given Gallery_Video_Activity, in that
 * order.
 */
package talratec.app.filemanager;

class PostDeleteRunnable implements Runnable {
    final Gallery_Video_Activity activity;

    PostDeleteRunnable(Gallery_Video_Activity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.loadVideos();
        this.activity.setupAdapter();
    }
}
