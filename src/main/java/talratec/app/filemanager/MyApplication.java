/*
 * Configures the shared Universal Image Loader instance when the application process starts,
 * before any activity is created.
 */
package talratec.app.filemanager;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyApplication extends Application {
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // A low thread priority for loading work; denying multiple sizes keeps a single cached
        // copy of each image in memory.
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // Disk cache limit of 50 × 1024 × 1024 = 52,428,800 bytes; cache files are named by the
        // MD5 of the image URI.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO serves the newest requests first, such as rows that have just scrolled into view.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
    }
}
