/*
 * Click listener that only asks the picture gallery to show its delete confirmation; it deletes
 * nothing itself.
 */
package talratec.app.filemanager;

import android.view.View;

class PicOptionsListener implements View.OnClickListener {
    final Gallery_Pic_Activity activity;

    PicOptionsListener(Gallery_Pic_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDeleteConfirm();
    }
}
