/*
 * Click listener that finishes the document gallery activity, whichever view it is attached to.
 */
package talratec.app.filemanager;

import android.view.View;

class DocFinishListener implements View.OnClickListener {
    final Gallery_Doc_Activity activity;

    DocFinishListener(Gallery_Doc_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
