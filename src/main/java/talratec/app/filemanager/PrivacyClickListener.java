/*
 * Click listener that passes the privacy_link string to openMarket, the same route the store links
 * take.
 */
package talratec.app.filemanager;

import android.view.View;

class PrivacyClickListener implements View.OnClickListener {
    /**
     * Supplies the string resource and openMarket.
     */
    final Start_Activity_talraTec activity;

    PrivacyClickListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    /**
     * Opens the privacy policy page.
     */
    @Override
    public void onClick(View view) {
        activity.openMarket(activity.getString(R.string.privacy_link));
    }
}
