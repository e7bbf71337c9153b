/*
 * Click listener that finishes the picture gallery activity, whichever view it is attached to.
 */
package talratec.app.filemanager;

import android.view.View;

class PicFinishListener implements View.OnClickListener {
    final Gallery_Pic_Activity activity;

    PicFinishListener(Gallery_Pic_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
