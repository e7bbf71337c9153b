/*
 * Click handler that finishes the Gallery_Apps_Activity it was built with, which closes that
 * screen.
 */
package talratec.app.filemanager;

import android.view.View;

class AppsCloseClickListener implements View.OnClickListener {
    final Gallery_Apps_Activity activity;

    AppsCloseClickListener(Gallery_Apps_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
