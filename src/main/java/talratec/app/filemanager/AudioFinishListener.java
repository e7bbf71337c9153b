/*
 * Click listener that finishes the audio gallery activity, whichever view it is attached to.
 */
package talratec.app.filemanager;

import android.view.View;

class AudioFinishListener implements View.OnClickListener {
    final Gallery_Audio_Activity activity;

    AudioFinishListener(Gallery_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
