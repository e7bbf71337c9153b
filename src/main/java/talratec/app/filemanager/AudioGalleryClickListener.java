/*
 * Click handler on MainActivity that opens the audio gallery screen, sliding it in from the right.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.view.View;

class AudioGalleryClickListener implements View.OnClickListener {
    final MainActivity activity;

    AudioGalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Gallery_Audio_Activity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
