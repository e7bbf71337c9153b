/*
 * Click handler on MainActivity that opens the APK gallery screen with a slide animation.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.view.View;

class ApksGalleryClickListener implements View.OnClickListener {
    final MainActivity activity;

    ApksGalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Gallery_Apks_Activity.class));
        // Must come right after startActivity, because the pending transition applies to the
        // launch just made and slides the new screen in from the right.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
