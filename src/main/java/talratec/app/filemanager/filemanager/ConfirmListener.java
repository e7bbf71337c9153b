package talratec.app.filemanager.filemanager;

class ConfirmListener implements b.a.a.l.j {
    final FilaManager_MainActivity activity;
    ConfirmListener(FilaManager_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c which) {
        // Only the positive button calls onConfirmed; every other button leaves the activity
        // untouched.
        if (which.name().equals("POSITIVE")) {
            activity.onConfirmed();
        }
    }
}
