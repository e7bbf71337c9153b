/*
 * Click handler on MainActivity that opens the picture gallery with a slide animation and then
 * tries to show the AdMob interstitial.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.view.View;

class PicGalleryClickListener implements View.OnClickListener {
    final MainActivity activity;

    PicGalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Gallery_Pic_Activity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        activity.showAdmobInterstitial();
    }
}
