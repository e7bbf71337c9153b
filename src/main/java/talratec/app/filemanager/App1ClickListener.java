/*
 * Click listener that passes the app1_link string resource to the start screen's openMarket.
 */
package talratec.app.filemanager;

import android.view.View;

class App1ClickListener implements View.OnClickListener {
    /**
     * Supplies both the string resource and openMarket.
     */
    final Start_Activity_talraTec activity;

    App1ClickListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    /**
     * Opens the store page of app 1.
     */
    @Override
    public void onClick(View view) {
        activity.openMarket(activity.getString(R.string.app1_link));
    }
}
