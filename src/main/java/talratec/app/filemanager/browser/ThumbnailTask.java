package talratec.app.filemanager.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import talratec.app.filemanager.util.ImageSizes;

/**
 * Decodes a small bitmap of an image file off the main thread and shows it in the row's ImageView.
 */
public class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {

    private final ImageView imageView;
    /** Thumbnail side in pixels: 48dp on this screen. */
    private final int size;

    public ThumbnailTask(Context context, ImageView imageView) {
        this.imageView = imageView;
        this.size = Math.max(1, (int) (48 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Bounds first, so the whole image is never decoded at full size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(params[0], options);
        options.inSampleSize = ImageSizes.getSampleSize(options, size, size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(params[0], options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A file that can't be decoded keeps the current icon.
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
    }
}
