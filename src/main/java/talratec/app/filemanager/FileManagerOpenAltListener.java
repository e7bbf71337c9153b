/*
 * Click handler that writes 1 to the shared static TalratecApplication.storageMode and then starts
 * FilaManager_MainActivity with a slide from the right.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.view.View;

import talratec.app.filemanager.filemanager.FilaManager_MainActivity;

class FileManagerOpenAltListener implements View.OnClickListener {

    final MainActivity activity;

    FileManagerOpenAltListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The mode is written before the launch, so the new value is already in place when the
        // next screen starts.
        TalratecApplication.storageMode = 1;
        activity.startActivity(new Intent(activity, FilaManager_MainActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
