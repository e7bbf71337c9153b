/*
 * Loads the images, then sets up the adapter, in that order, on whichever thread runs it.
 */
package talratec.app.filemanager;

class PicLoadRunnable implements Runnable {
    final Gallery_Pic_Activity activity;

    PicLoadRunnable(Gallery_Pic_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadImages();
        this.activity.setupAdapter();
    }
}
