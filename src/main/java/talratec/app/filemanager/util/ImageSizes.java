/*
 * Divides the image's longer side by the matching target, rounding down: 4000x3000 at width 800
 * gives 5. A square image uses height, and null options give -1.
 */
package talratec.app.filemanager.util;

import android.graphics.BitmapFactory;

public class ImageSizes {

    public static int getSampleSize(BitmapFactory.Options options, int width, int height) {
        if (options == null) {
            return -1;
        }
        int bitmap_width = options.outWidth;
        int bitmap_height = options.outHeight;
        if (bitmap_width > bitmap_height) {
            return bitmap_width / width;
        } else {
            return bitmap_height / height;
        }
    }
}
