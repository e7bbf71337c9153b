package talratec.app.filemanager.filemanager;

class CreateFolderListener implements b.a.a.l.d {
    final FilaManager_MainActivity activity;
    final String name;
    CreateFolderListener(FilaManager_MainActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void a(b.a.a.l dialog, CharSequence input) {
        // The typed text goes in with name, and the refresh afterwards makes the new folder
        // appear.
        activity.createFolder(name, input.toString());
        activity.refresh();
    }
}
