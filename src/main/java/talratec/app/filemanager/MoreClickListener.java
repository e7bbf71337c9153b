/*
 * Click listener that passes the more_apps_link string resource to the start screen's openMarket.
 */
package talratec.app.filemanager;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    /**
     * Supplies both the string resource and openMarket.
     */
    final Start_Activity_talraTec activity;

    MoreClickListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    /**
     * Opens the publisher's page in the store.
     */
    @Override
    public void onClick(View view) {
        activity.openMarket(activity.getString(R.string.more_apps_link));
    }
}
