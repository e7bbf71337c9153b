package talratec.app.filemanager.filemanager;

import android.view.View;

/**
 * Click handler that hands navigation entirely to the activity's handleBack.
 */
class UpClickListener implements View.OnClickListener {
    final FilaManager_MainActivity activity;
    UpClickListener(FilaManager_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
