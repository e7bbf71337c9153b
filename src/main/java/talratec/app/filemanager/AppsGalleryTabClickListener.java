/*
 * Click handler on MainActivity that opens the installed-apps gallery with a slide animation and
 * then tries to show the Facebook interstitial.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.view.View;

class AppsGalleryTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    AppsGalleryTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Gallery_Apps_Activity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Runs after the launch, so the interstitial is shown once the gallery has already been
        // started.
        activity.showFacebookInterstitial();
    }
}
