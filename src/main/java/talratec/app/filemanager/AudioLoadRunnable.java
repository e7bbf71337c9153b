package talratec.app.filemanager;

class AudioLoadRunnable implements Runnable {
    final Gallery_Audio_Activity activity;

    AudioLoadRunnable(Gallery_Audio_Activity gallery_Audio_Activity) {
        this.activity = gallery_Audio_Activity;
    }

    @Override
    public void run() {
        // Files must be loaded before the adapter is built from them.
        this.activity.loadAudioFiles();
        this.activity.setupAdapter();
    }
}
