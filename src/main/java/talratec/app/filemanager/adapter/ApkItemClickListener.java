/*
 * Row click listener that records the tapped item's path as the adapter's current path and passes
 * that path to the apks gallery to install.
 */
package talratec.app.filemanager.adapter;

import android.view.View;

import talratec.app.filemanager.Gallery_Apks_Activity;

import java.io.File;

class ApkItemClickListener implements View.OnClickListener {
    final ApkAdapter adapter;
    final int position;

    ApkItemClickListener(ApkAdapter apkAdapter, int position) {
        this.adapter = apkAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // File normalizes the stored string, so "/a//b.apk" becomes "/a/b.apk"; a non-String item
        // throws ClassCastException.
        this.adapter.currentPath = new File((String) this.adapter.items.get(this.position)).getPath();
        ((Gallery_Apks_Activity) this.adapter.context).installApk(this.adapter.currentPath);
    }
}
