/*
 * Click listener fixed to one row position that stores that row's path in the adapter and asks the
 * document screen to open it.
 */
package talratec.app.filemanager.adapter;

import android.view.View;

import talratec.app.filemanager.Gallery_Doc_Activity;

class DocItemClickListener implements View.OnClickListener {
    final DocListAdapter adapter;
    final int position;

    DocItemClickListener(DocListAdapter docListAdapter, int position) {
        this.adapter = docListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // currentPath is set before openFile, which gets the same value.
        this.adapter.currentPath = (String) this.adapter.items.get(this.position);
        ((Gallery_Doc_Activity) this.adapter.context).openFile(this.adapter.currentPath);
    }
}
