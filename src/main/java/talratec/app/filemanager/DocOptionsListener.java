/*
 * Click listener that only asks the document gallery to show its delete confirmation; it deletes
 * nothing itself.
 */
package talratec.app.filemanager;

import android.view.View;

class DocOptionsListener implements View.OnClickListener {
    final Gallery_Doc_Activity activity;

    DocOptionsListener(Gallery_Doc_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDeleteConfirm();
    }
}
