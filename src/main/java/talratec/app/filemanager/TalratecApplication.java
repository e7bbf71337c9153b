/*
 * Static fields shared across the whole process. fontName holds the same asset name that
 * MyTextView loads.
 */
package talratec.app.filemanager;

import android.app.Application;
import android.content.pm.PackageInfo;

public class TalratecApplication extends Application {
    public static int storageMode;


    public static String fontName="centurygothic.ttf";
    public static PackageInfo packageInfo;
}
