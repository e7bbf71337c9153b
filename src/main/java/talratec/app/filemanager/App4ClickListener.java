/*
 * Click listener that passes the app4_link string resource to the start screen's openMarket.
 */
package talratec.app.filemanager;

import android.view.View;

class App4ClickListener implements View.OnClickListener {
    /**
     * Supplies both the string resource and openMarket.
     */
    final Start_Activity_talraTec activity;

    App4ClickListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    /**
     * Opens the store page of app 4.
     */
    @Override
    public void onClick(View view) {
        activity.openMarket(activity.getString(R.string.app4_link));
    }
}
