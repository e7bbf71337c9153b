package talratec.app.filemanager;

import b.a.a.c;

class AudioDialogCallback implements b.a.a.l.j {
    final Gallery_Audio_Activity activity;

    AudioDialogCallback(Gallery_Audio_Activity gallery_Audio_Activity) {
        this.activity = gallery_Audio_Activity;
    }

    @Override
    public void a(b.a.a.l dialog, c action) {
        // Only the POSITIVE action deletes; every other action leaves the files in place.
        if (action.name().equals("POSITIVE")) {
            this.activity.deleteSelectedFiles();
        }
    }
}
