/*
 * Info-button listener that puts the row's package info into a static field on the application
 * class and then opens the app detail activity. The package reaches the new screen through that
 * shared field, not through the intent.
 */
package talratec.app.filemanager.adapter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import talratec.app.filemanager.Apps_Detail_Info;
import talratec.app.filemanager.TalratecApplication;

class AppInfoClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final PackageInfo info;

    AppInfoClickListener(AppListAdapter appListAdapter, PackageInfo packageInfo) {
        this.adapter = appListAdapter;
        this.info = packageInfo;
    }

    @Override
    public void onClick(View view) {
        // This is set before startActivity, so the field already holds this package when the
        // detail screen starts; a later tap overwrites it.
        TalratecApplication.packageInfo = this.info;
        this.adapter.context.startActivity(new Intent(this.adapter.context.getApplicationContext(), Apps_Detail_Info.class));
    }
}
