/*
 * Uninstall-button listener. It records the row on the adapter, asks the apps gallery to uninstall
 * the package, and then stores the index in a static field on that activity.
 */
package talratec.app.filemanager.adapter;

import android.view.View;

import talratec.app.filemanager.Gallery_Apps_Activity;

class AppItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final int index;
    final String packageName;
    final int position;

    /**
     * AppListAdapter passes the same row position as both position and index.
     */
    AppItemClickListener(AppListAdapter appListAdapter, int position, String packageName, int index) {
        this.adapter = appListAdapter;
        this.position = position;
        this.packageName = packageName;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        ((Gallery_Apps_Activity) this.adapter.context).uninstallPackage(this.packageName);
        // The uninstall request is made before this static field is set.
        Gallery_Apps_Activity.removedIndex = this.index;
    }
}
