/*
 * Click handler on the app detail screen that requests the uninstall of the shown package and
 * closes the screen.
 */
package talratec.app.filemanager;

import android.view.View;

class UninstallClickListener implements View.OnClickListener {
    final Apps_Detail_Info detailActivity;

    UninstallClickListener(Apps_Detail_Info detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        // Reads the package name from the activity's packageInfo, which must already be set. The
        // screen is finished right after the request is made.
        detailActivity.uninstallPackage(detailActivity.packageInfo.packageName); // send package name
        detailActivity.finish();
    }
}
