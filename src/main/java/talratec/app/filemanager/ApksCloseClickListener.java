/*
 * Click handler that finishes the Gallery_Apks_Activity it was built with, which closes that
 * screen.
 */
package talratec.app.filemanager;

import android.view.View;

class ApksCloseClickListener implements View.OnClickListener {
    final Gallery_Apks_Activity activity;

    ApksCloseClickListener(Gallery_Apks_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
