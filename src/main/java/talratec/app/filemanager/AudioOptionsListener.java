/*
 * Click listener that only asks the audio gallery to show its delete confirmation; it deletes
 * nothing itself.
 */
package talratec.app.filemanager;

import android.view.View;

class AudioOptionsListener implements View.OnClickListener {
    final Gallery_Audio_Activity activity;

    AudioOptionsListener(Gallery_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDeleteConfirm();
    }
}
