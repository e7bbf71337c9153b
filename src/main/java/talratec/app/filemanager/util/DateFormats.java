/*
 * Formats epoch milliseconds as year.month.day hour:minute:second, using the default locale and
 * time zone.
 */
package talratec.app.filemanager.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormats {

    public static String formatDate(long date) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(date));
    }
}
