package talratec.app.filemanager;

import android.view.View;

/**
 * Click handler that closes the audio gallery by finishing its activity.
 */
class AudioFinishListener implements View.OnClickListener {
    final Gallery_Audio_Activity activity;

    AudioFinishListener(Gallery_Audio_Activity gallery_Audio_Activity) {
        this.activity = gallery_Audio_Activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
