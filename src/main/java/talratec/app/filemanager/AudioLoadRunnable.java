/*
 * Runs the audio load and then the adapter setup, in that order, on whichever thread runs it.
 */
package talratec.app.filemanager;

class AudioLoadRunnable implements Runnable {
    final Gallery_Audio_Activity activity;

    AudioLoadRunnable(Gallery_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadAudioFiles();
        this.activity.setupAdapter();
    }
}
