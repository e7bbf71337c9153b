package talratec.app.filemanager;

class DocLoadRunnable implements Runnable {
    final Gallery_Doc_Activity activity;

    DocLoadRunnable(Gallery_Doc_Activity gallery_Doc_Activity) {
        this.activity = gallery_Doc_Activity;
    }

    @Override
    public void run() {
        // Only startScan runs here; no separate setupAdapter call follows.
        this.activity.startScan();
    }
}
