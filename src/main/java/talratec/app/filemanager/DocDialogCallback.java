package talratec.app.filemanager;

import b.a.a.c;

class DocDialogCallback implements b.a.a.l.j {
    final Gallery_Doc_Activity activity;

    DocDialogCallback(Gallery_Doc_Activity gallery_Doc_Activity) {
        this.activity = gallery_Doc_Activity;
    }

    @Override
    public void a(b.a.a.l dialog, c action) {
        // Only the POSITIVE action deletes; every other action leaves the files in place.
        if (action.name().equals("POSITIVE")) {
            this.activity.deleteSelectedFiles();
        }
    }
}
