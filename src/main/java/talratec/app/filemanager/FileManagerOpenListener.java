/*
 * Click handler that writes 0 to the shared static TalratecApplication.storageMode and then starts
 * FilaManager_MainActivity with a slide from the right.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.view.View;

import talratec.app.filemanager.filemanager.FilaManager_MainActivity;

class FileManagerOpenListener implements View.OnClickListener {

    final MainActivity activity;

    FileManagerOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TalratecApplication.storageMode = 0;
        activity.startActivity(new Intent(activity, FilaManager_MainActivity.class));
        // The transition override has to come right after startActivity so that it applies to this
        // launch.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
