package talratec.app.filemanager.browser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import talratec.app.filemanager.filemanager.FileItem;

/**
 * Keeps the stack of folders entered from the root and lists the folder on top of it.
 */
public class FileBrowser {

    /** The items marked in multi-select mode. */
    public final List<FileItem> displayItems = new ArrayList<>();
    private final List<String> stack = new ArrayList<>();
    private List<FileItem> fileItems = new ArrayList<>();

    public FileBrowser(String rootPath) {
        stack.add(rootPath);
    }

    public String getCurrentPath() {
        return stack.get(stack.size() - 1);
    }

    /**
     * Enters name: a child of the current folder, or a full path when absolute is true.
     */
    public void pushPath(String name, boolean absolute) {
        stack.add(absolute ? name : new File(getCurrentPath(), name).getPath());
    }

    /**
     * Drops path and every folder entered after it, so the folder it was entered from is current
     * again. The root is never dropped.
     */
    public void resetStackTo(String path) {
        int index = stack.lastIndexOf(path);
        if (index > 0)
            stack.subList(index, stack.size()).clear();
    }

    /**
     * Lists the current folder; an unreadable folder gives an empty list.
     */
    public void loadFiles() {
        List<FileItem> items = new ArrayList<>();
        File[] children = new File(getCurrentPath()).listFiles();
        if (children != null)
            for (File child : children)
                items.add(new FileItem(child.getPath()));
        // Folders first, then files; each group by name, ignoring case.
        Collections.sort(items, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem a, FileItem b) {
                boolean aFolder = a.getType() == FileItem.FileType.FOLDER || a.getType() == FileItem.FileType.FOLDER_FULL;
                boolean bFolder = b.getType() == FileItem.FileType.FOLDER || b.getType() == FileItem.FileType.FOLDER_FULL;
                if (aFolder != bFolder)
                    return aFolder ? -1 : 1;
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        fileItems = items;
    }

    public List<FileItem> getFileItems() {
        return fileItems;
    }
}
