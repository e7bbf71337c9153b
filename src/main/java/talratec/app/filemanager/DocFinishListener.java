package talratec.app.filemanager;

import android.view.View;

/**
 * Click handler that closes the document gallery by finishing its activity.
 */
class DocFinishListener implements View.OnClickListener {
    final Gallery_Doc_Activity activity;

    DocFinishListener(Gallery_Doc_Activity gallery_Doc_Activity) {
        this.activity = gallery_Doc_Activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
