package talratec.app.filemanager.adapter;

/**
 * One audio track from the media store: its id, file path and title.
 */
public class AudioItem {
    private final long id;
    private final String path;
    private final String title;

    public AudioItem(long id, String path, String title) {
        this.id = id;
        this.path = path;
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
