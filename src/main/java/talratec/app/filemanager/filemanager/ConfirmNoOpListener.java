package talratec.app.filemanager.filemanager;

class ConfirmNoOpListener implements b.a.a.l.j {
    final FilaManager_MainActivity activity;
    ConfirmNoOpListener(FilaManager_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c which) {
        // Neither branch does anything, so no button changes activity state.
        if (which.name().equals("POSITIVE")) {
        } else {
        }
    }
}
