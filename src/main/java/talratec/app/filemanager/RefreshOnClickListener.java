/*
 * Click listener that asks the given Gallery_Video_Activity to show its delete confirmation
 * dialog.
 */
package talratec.app.filemanager;

import android.view.View;

class RefreshOnClickListener implements View.OnClickListener {
    final Gallery_Video_Activity activity;

    RefreshOnClickListener(Gallery_Video_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showDeleteConfirm();
    }
}
