/*
 * Click listener that passes the app2_link string resource to the start screen's openMarket.
 */
package talratec.app.filemanager;

import android.view.View;

class App2ClickListener implements View.OnClickListener {
    /**
     * Supplies both the string resource and openMarket.
     */
    final Start_Activity_talraTec activity;

    App2ClickListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    /**
     * Opens the store page of app 2.
     */
    @Override
    public void onClick(View view) {
        activity.openMarket(activity.getString(R.string.app2_link));
    }
}
