package talratec.app.filemanager;

import b.a.a.c;

class ApksDialogCallback implements b.a.a.l.j {
    final Gallery_Apks_Activity activity;

    ApksDialogCallback(Gallery_Apks_Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the constant named POSITIVE deletes the selection. Every other choice does nothing.
     */
    @Override
    public void a(b.a.a.l dialog, c which) {
        if (which.name().equals("POSITIVE")) {
            activity.deleteSelected();
        }
    }
}
