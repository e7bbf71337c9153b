package talratec.app.filemanager;

import b.a.a.c;

class PicDialogCallback implements b.a.a.l.j {
    final Gallery_Pic_Activity activity;

    PicDialogCallback(Gallery_Pic_Activity gallery_Pic_Activity) {
        this.activity = gallery_Pic_Activity;
    }

    @Override
    public void a(b.a.a.l dialog, c action) {
        // Only the POSITIVE action deletes; every other action leaves the files in place.
        if (action.name().equals("POSITIVE")) {
            this.activity.deleteSelectedFiles();
        }
    }
}
