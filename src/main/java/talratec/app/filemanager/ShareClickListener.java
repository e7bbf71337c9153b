/*
 * Click listener that builds a plain-text send intent carrying this app's store link and starts it
 * through a chooser.
 */
package talratec.app.filemanager;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final Start_Activity_talraTec activity;

    ShareClickListener(Start_Activity_talraTec activity) {
        this.activity = activity;
    }

    /**
     * Shares this app's store link as plain text through a chooser.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link ends in getPackageName, so it follows the installed package id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
