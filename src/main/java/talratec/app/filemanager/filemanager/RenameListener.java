package talratec.app.filemanager.filemanager;

class RenameListener implements b.a.a.l.d {
    final FilaManager_MainActivity activity;
    final String name;
    RenameListener(FilaManager_MainActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void a(b.a.a.l dialog, CharSequence input) {
        // The selection is cleared before the refresh, so the reloaded list shows nothing checked.
        activity.renameFile(name, input.toString());
        activity.adapter.resetSelection();
        activity.refresh();
    }
}
