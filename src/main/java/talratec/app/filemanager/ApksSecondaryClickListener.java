/*
 * Click handler that asks Gallery_Apks_Activity to show its delete confirmation instead of
 * deleting straight away.
 */
package talratec.app.filemanager;

import android.view.View;

class ApksSecondaryClickListener implements View.OnClickListener {
    final Gallery_Apks_Activity activity;

    ApksSecondaryClickListener(Gallery_Apks_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeleteConfirm();
    }
}
