/*
 * Builds a display record for one path. A java.io.File is made from the path, and its name, kind,
 * modification date and size text are read once at construction; after that the getters only
 * return them. The kind comes from the extension for files, and from whether the folder lists any
 * children for directories. The size is a unit-scaled byte count for files and a child count for
 * anything else. A null path leaves every field null.
 */
package talratec.app.filemanager.filemanager;

import java.io.File;

import talratec.app.filemanager.util.DateFormats;

public class FileItem {

    public enum FileType {
        FOLDER, FOLDER_FULL, DEFAULT, TEXT, HTML, XML, PDF, WORD, EXCEL, PPT, IMAGE, MUSIC, VIDEO, CONFIG, APK,
        JAR, ZIP, TAR
    }

    /**
     * These are the unit divisors in bytes used by updateSize; 1024 cubed is 1073741824, which
     * still fits in an int.
     */
    private final int GIGA = 1024 * 1024 * 1024;
    private final int KILO = 1024;
    private final int MEGA = 1024 * 1024;

    private File file;
    private String name;
    private String date;
    private FileType type;
    private String size;

    /**
     * Only a non-null path reaches initialize, so file is set whenever the update methods run.
     */
    public FileItem(String path) {
        if (path != null) {
            file = new File(path);
            initialize();
        }
    }

    /**
     * The name must be set before updateType, which reads the extension from it.
     */
    private void initialize() {
        this.name = file.getName();
        updateType();
        updateDate();
        updateSize();
    }

    /**
     * A regular file gets the largest unit its length reaches, with two decimals and a trailing
     * space: 1536 bytes is at least KILO but below MEGA, giving "1.50 KB ". Anything else gets its
     * child count as text, or "0" when File.list returns null, as it does for a non-directory or
     * on an I/O error.
     */
    private void updateSize() {
        if (file != null && file.isFile()) {
            // 1、大于等于 GIGA：xx GB
            // 2、小于 GIGA 大于等于 MEGA：xx MB
            // 3、小于 MEGA 大于等于 KILO：xx KB
            // 4、小于 KILO：xx B
            double fileSize = file.length();
            if (fileSize >= GIGA) {
                this.size = String.format("%.2f GB ", fileSize / GIGA);
            } else if (fileSize < GIGA && fileSize >= MEGA) {
                this.size = String.format("%.2f MB ", fileSize / MEGA);
            } else if (fileSize < MEGA && fileSize >= KILO) {
                this.size = String.format("%.2f KB ", fileSize / KILO);
            } else if (fileSize < KILO && fileSize >= 0) {
                this.size = String.format("%.2f B ", fileSize);
            }
        } else {
            // 文件夹显示其子项数量
            this.size = String.valueOf(file.list() != null ? file.list().length : 0);
        }
    }

    /**
     * File.lastModified returns 0 for a path that does not exist, so such an item shows the epoch
     * in the default time zone.
     */
    private void updateDate() {
        this.date = DateFormats.formatDate(file.lastModified());
    }

    /**
     * The extension is the text after the last dot, compared without case: "photo.JPG" gives
     * IMAGE, and "backup.tar.gz" gives ZIP rather than TAR. A name with no dot is compared whole,
     * because lastIndexOf returns -1 and the substring starts at 0.
     */
    private void updateType() {
        if (file != null && file.isFile()) {
            // a、文档类型
            // b、图片类型
            // c、音频类型
            // d、视频类型
            // e、APK安装包
            // f、zip、gzip、7z、tar、bzip2等压缩包
            // g、XML
            // 其他类型归为 DEFAULT
            String type = name.substring(name.lastIndexOf(".") + 1, name
                    .length());
            if (type.equalsIgnoreCase("txt")
                    || type.equalsIgnoreCase("text")) {
                this.type = FileType.TEXT;
            } else if (type.equalsIgnoreCase("html")
                    || type.equalsIgnoreCase("htm")
                    || type.equalsIgnoreCase("php")) {
                this.type = FileType.HTML;
            } else if (type.equalsIgnoreCase("xml")) {
                this.type = FileType.XML;
            } else if (type.equalsIgnoreCase("pdf")) {
                this.type = FileType.PDF;
            } else if (type.equalsIgnoreCase("doc") || type.equalsIgnoreCase("docx")) {
                this.type = FileType.WORD;
            } else if (type.equalsIgnoreCase("xls") || type.equalsIgnoreCase("xlsx")) {
                this.type = FileType.EXCEL;
            } else if (type.equalsIgnoreCase("ppt") || type.equalsIgnoreCase("pptx")) {
                this.type = FileType.PPT;
            } else if (type.equalsIgnoreCase("jpg")
                    || type.equalsIgnoreCase("jpeg")
                    || type.equalsIgnoreCase("png")
                    || type.equalsIgnoreCase("gif")
                    || type.equalsIgnoreCase("raw")
                    || type.equalsIgnoreCase("psd")
                    || type.equalsIgnoreCase("tiff")) {
                this.type = FileType.IMAGE;
            } else if (type.equalsIgnoreCase("mp3")
                    || type.equalsIgnoreCase("wma")
                    || type.equalsIgnoreCase("3ga")
                    || type.equalsIgnoreCase("m4a")
                    || type.equalsIgnoreCase("caf")
                    || type.equalsIgnoreCase("ogg")
                    || type.equalsIgnoreCase("m4p")
                    || type.equalsIgnoreCase("aac")
                    || type.equalsIgnoreCase("wav")
                    || type.equalsIgnoreCase("amr")) {
                this.type = FileType.MUSIC;
            } else if (type.equalsIgnoreCase("mp4")
                    || type.equalsIgnoreCase("avi")
                    || type.equalsIgnoreCase("wmv")
                    || type.equalsIgnoreCase("3gp")
                    || type.equalsIgnoreCase("mpg")
                    || type.equalsIgnoreCase("flv")
                    || type.equalsIgnoreCase("mov")
                    || type.equalsIgnoreCase("m4v")) {
                this.type = FileType.VIDEO;
            } else if (type.equalsIgnoreCase("prop") || type.equalsIgnoreCase("conf")) {
                this.type = FileType.CONFIG;
            } else if (type.equalsIgnoreCase("apk")) {
                this.type = FileType.APK;
            } else if (type.equalsIgnoreCase("jar")) {
                this.type = FileType.JAR;
            } else if (type.equalsIgnoreCase("zip")
                    || type.equalsIgnoreCase("gzip")
                    || type.equalsIgnoreCase("bzip2")
                    || type.equalsIgnoreCase("7z")
                    || type.equalsIgnoreCase("ar")
                    || type.equalsIgnoreCase("gz")) {
                this.type = FileType.ZIP;
            } else if (type.equalsIgnoreCase("tar")) {
                this.type = FileType.TAR;
            } else {
                this.type = FileType.DEFAULT;
            }
        } else if (file != null && file.isDirectory()) {
            this.type = FileType.FOLDER;
            // A directory becomes FOLDER_FULL only when it is readable and lists at least one
            // entry. An empty or unlisted directory stays FOLDER.
            if (file.canRead() && file.list() != null && file.list().length > 0) {
                this.type = FileType.FOLDER_FULL;
            }
        } else {
            // This branch is reached when the path is neither a regular file nor a directory, for
            // example when it does not exist.
            this.type = FileType.DEFAULT;
        }
    }

    public String getName() {
        return this.name;
    }

    public String getSize() {
        return this.size;
    }


    public String getDate() {
        return this.date;
    }

    public FileType getType() {
        return this.type;
    }
}
