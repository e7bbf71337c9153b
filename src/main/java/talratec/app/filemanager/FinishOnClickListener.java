/*
 * Click listener that closes the given Gallery_Video_Activity by calling finish, with no custom
 * transition.
 */
package talratec.app.filemanager;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final Gallery_Video_Activity activity;

    FinishOnClickListener(Gallery_Video_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
