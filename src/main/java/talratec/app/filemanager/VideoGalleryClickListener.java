/*
 * Click handler on MainActivity that opens the video gallery screen, sliding it in from the right.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.view.View;

class VideoGalleryClickListener implements View.OnClickListener {
    final MainActivity activity;

    VideoGalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Gallery_Video_Activity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
