/*
 * Runs the home screen: it shows used and total space for internal and optional secondary storage,
 * per-category file counts and sizes, and native and interstitial ads. On create it binds views
 * into static fields and shows the counts saved by the previous scan from default
 * SharedPreferences. It then reads storage stats through StatFs and starts a background ScanTask.
 * The task walks the external storage tree, sorting files by extension into static counters,
 * counts non-system apps and requests package sizes; when it finishes it persists the results and
 * writes them to the same static views. Because the activity, the scan thread and the size
 * observers share this static state, onCreate must assign prefs, the views, scanRoot,
 * packageManager and installedApps before calling startScan.
 */
package talratec.app.filemanager;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity
{
    long pendingSize = 0;
    String secondaryPath = "";
    String externalRootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Set in onCreate from whether a secondary storage path was found; it decides whether
     * updateStorageStats fills the ext* fields.
     */
    boolean hasExternalStorage;
    com.leo.simplearcloader.SimpleArcDialog loader;
    /**
     * Released in onDestroy when non-null.
     */
    UnifiedNativeAd nativeAd;
    Toolbar toolbar;

    /**
     * Back first closes an open navigation drawer and consumes the press; only with the drawer
     * closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            closeApp();
        }
    }

    /**
     * Builds and fires a native ad request; NativeAdLoadedListener receives a loaded ad and
     * NativeAdFailedListener receives failures. loadAd is asynchronous, so this returns before any
     * ad arrives.
     */
    private void setupAds() {
        // Uses the application context so the loader holds no reference to this activity.
        AdLoader.Builder builder = new AdLoader.Builder(this.getApplicationContext(),
        AdIds.adNativeUnitId);
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new NativeAdFailedListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Picks the largest 1024-based unit that keeps the number at or above 1, using floor(log1024
     * v). Example: 1536 gives log10(1536)/log10(1024) ≈ 1.058, so index 1, and 1536/1024 = 1.5
     * gives "1.5 KB"; 500 gives index 0 and "500 B". Values from 1 up to below 1024^5 map to
     * indexes 0 to 4.
     */
    public static String formatSize(long v) {
        // Zero and negative sizes return a bare "0" with no unit, which also keeps log10 away from
        // 0 and negative input.
        if (v <= 0)
            return "0";
        final String[] units = new String[] {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(v) / Math.log10(1024));
        return  new DecimalFormat("#,##0.#").format(v / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Registers each asset view with the ad view, fills the views the ad provides, and only then
     * binds the ad with setNativeAd, so the binding sees the finished layout.
     */
    void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView)
    {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets: hide their views when the ad doesn't provide them.
        if (nativeAd.getBody() == null)
        {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else
        {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null)
        {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else
        {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null)
        {
            // The icon uses GONE, which frees its layout space; the other missing assets use
            // INVISIBLE and keep theirs.
            adView.getIconView().setVisibility(View.GONE);
        } else
        {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null)
        {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else
        {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null)
        {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else
        {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null)
        {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else
        {
            ((RatingBar) adView.getStarRatingView())
            .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null)
        {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else
        {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the native ad to the view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Register video callbacks only when the ad has video content.
        if (vc.hasVideoContent())
        {
            // Video lifecycle events go to AdEventAdapter, which is given this activity.
            vc.setVideoLifecycleCallbacks(new AdEventAdapter(this));
        }
    }

    /**
     * Reads total, free and used space of the storage volumes.
     */
    @SuppressLint("NewApi")
    private void updateStorageStats(boolean status)
    {
        // Both volumes are measured through StatFs; used space is derived as total minus
        // available, so it also includes blocks reserved from apps.
        StatFs rootStatFs = new StatFs(Environment.getRootDirectory().getPath());
        StatFs dataStatFs = new StatFs(Environment.getDataDirectory().getPath());
        // When status is true rootStatFs becomes the secondary volume, which the ext* fields read;
        // when false they are not written and keep their earlier values, 0 on first run.
        if(status) {
            rootStatFs = new StatFs(new File(this.getSecondaryStoragePath()).getPath());
        }
        // Below API 18 only the int-returning getters exist. Their results are stored in long
        // locals, so the multiplication is done in long: 2,000,000 blocks of 4096 bytes give
        // 8,192,000,000, which would not fit in an int.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            long blockSize;
            long totalBlocks;
            long availableBlocks;
            //root storage
            totalBlocks = rootStatFs.getBlockCount();
            blockSize = rootStatFs.getBlockSize();
            // Written to static fields, so the latest call's values are what onCreate formats into
            // the size labels.
            rootTotal = totalBlocks * blockSize;

            availableBlocks = rootStatFs.getAvailableBlocks();
            rootFree = availableBlocks * blockSize;
            rootUsed = rootTotal - rootFree;
            //data storage
            totalBlocks = dataStatFs.getBlockCount();
            blockSize = dataStatFs.getBlockSize();
            dataTotal = totalBlocks * blockSize;

            availableBlocks = dataStatFs.getAvailableBlocks();
            dataFree = availableBlocks * blockSize;
            dataUsed = dataTotal - dataFree;
            //external storage
            if(status){
                totalBlocks = rootStatFs.getBlockCount();
                blockSize = rootStatFs.getBlockSize();
                extTotal = totalBlocks * blockSize;

                availableBlocks = rootStatFs.getAvailableBlocks();
                extFree = availableBlocks * blockSize;
                extUsed = extTotal - extFree;
            }
        } else
        {
            //root storage
            rootTotal = rootStatFs.getBlockCountLong() * rootStatFs.getBlockSizeLong();
            rootFree = rootStatFs.getAvailableBlocksLong() * rootStatFs.getBlockSizeLong();
            rootUsed = rootTotal - rootFree;

            //data storage
            dataTotal = dataStatFs.getBlockCountLong() * dataStatFs.getBlockSizeLong();
            dataFree = dataStatFs.getAvailableBlocksLong() * dataStatFs.getBlockSizeLong();
            dataUsed = dataTotal - dataFree;

            //external storage
            if(status){
                extTotal = rootStatFs.getBlockCountLong() * rootStatFs.getBlockSizeLong();
                extFree = rootStatFs.getAvailableBlocksLong() * rootStatFs.getBlockSizeLong();
                extUsed = extTotal - extFree;
            }
        }
    }

    /**
     * Recursively walks the tree depth-first and adds each recognised file to the static counters
     * for its category. It runs on the ScanTask thread and only adds, so startScan must reset the
     * counters beforehand.
     */
    private static void scanDirectory(File directory) {
        // listFiles returns null for unreadable directories and non-directories, and such entries
        // are skipped.
        File[] fList = directory.listFiles();
        if(fList != null) {
            for (File file : fList) {
                if(file != null)
                {
                    if (file.isDirectory()) {
                        scanDirectory(file);
                    } else {
                        // Matching is on the end of the absolute path and is case-sensitive, so
                        // "photo.JPG" falls through every branch. The else-if chain puts each file
                        // in at most one category, and files with other endings are not counted at
                        // all.
                        if (file.getAbsolutePath().endsWith(".jpg") || file.getAbsolutePath().endsWith(".png") || file.getAbsolutePath().endsWith(".jpeg")) {
                            // The last* fields keep only the size of the most recent file in each
                            // category.
                            lastPicSize = file.length();
                            picTotalSize += lastPicSize;
                            picFileCount++;
                        } else if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".3gp")
                                || file.getAbsolutePath().endsWith(".mkv") || file.getAbsolutePath().endsWith(".avi")
                                || file.getAbsolutePath().endsWith(".webm")) {
                            lastVideoSize = file.length();
                            videoTotalSize += lastVideoSize;
                            videoFileCount++;
                        } else if (file.getAbsolutePath().endsWith(".mp3") || file.getAbsolutePath().endsWith(".ogg")
                                || file.getAbsolutePath().endsWith(".wav") || file.getAbsolutePath().endsWith(".m4a")
                                || file.getAbsolutePath().endsWith(".mid") || file.getAbsolutePath().endsWith(".aac")
                                || file.getAbsolutePath().endsWith(".flac")) {
                            lastAudioSize = file.length();
                            audioTotalSize += lastAudioSize;
                            audioFileCount++;
                        } else if (file.getAbsolutePath().endsWith(".doc") || file.getAbsolutePath().endsWith(".odt")
                                || file.getAbsolutePath().endsWith(".pdf") || file.getAbsolutePath().endsWith(".rtf")
                                || file.getAbsolutePath().endsWith(".tex") || file.getAbsolutePath().endsWith(".txt")
                                || file.getAbsolutePath().endsWith(".wks") || file.getAbsolutePath().endsWith(".wpd")
                                || file.getAbsolutePath().endsWith(".jar") || file.getAbsolutePath().endsWith(".zip")) {
                            lastDocSize = file.length();
                            docTotalSize += lastDocSize;
                            docFileCount++;
                        } else if (file.getAbsolutePath().endsWith(".apk")) {
                            lastApkSize = file.length();
                            apkTotalSize += lastApkSize;
                            apkFileCount++;
                        }
                    }
                }
            }
        }
    }

    // Reset the counters and start a new scan
    public static void startScan() {
        // Resets run on the calling thread before the task is queued, so they must not run while
        // an earlier ScanTask is still adding: while one runs (e.g. the activity was recreated) no
        // new scan starts, and the running one reports to the rebound views. audioCount,
        // videoCount, pictureCount and packageSize are not reset here; the first three come from
        // countMediaFiles.
        if (scanTask != null && scanTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        picFileCount = 0;
        videoFileCount = 0;
        audioFileCount = 0;
        docFileCount = 0;
        apkFileCount = 0;
        appCount = 0;
        picTotalSize = 0;
        videoTotalSize = 0;
        docTotalSize = 0;
        extScanTotal = 0;
        apkTotalSize = 0;
        audioTotalSize = 0;
        appsTotalSize = 0;
        scanTotal = 0;
        // An AsyncTask instance can execute only once, so every scan needs a new one; the static
        // field is what the guard above checks.
        scanTask = new ScanTask();
        // The string argument is not read by doInBackground.
        scanTask.execute("");
    }

    private void closeApp()
    {
        this.finish();
    }

    /**
     * Counts rows in the MediaStore tables for images, audio and video on external storage and
     * shows them. managedQuery ties the cursors to this activity's lifecycle. It runs on the main
     * thread on every resume.
     */
    private void countMediaFiles() {
        //Pictures count
        final String[] projectionThumbnails = new String[]{
                Images.Media.DATA,
                Images.Media._ID
        };
        Cursor cursor = this.managedQuery(Images.Media.EXTERNAL_CONTENT_URI,
                projectionThumbnails,
                null,
                null,
                null);
        pictureCount = cursor.getCount();

        //Audio count
        final String[] projectionSongs = new String[]{
                Media.DATA,
                Media._ID,
                Media.TITLE,
                Media.DURATION,
                Media.SIZE
        };
        cursor = this.managedQuery(Media.EXTERNAL_CONTENT_URI,
                projectionThumbnails,
                null,
                null,
                null);
        audioCount = cursor.getCount();

        //Videos count
        final String[] projectionVideos = new String[]{
                Video.VideoColumns.DATA,
                Video.VideoColumns._ID
        };
        cursor = this.managedQuery(Video.Media.EXTERNAL_CONTENT_URI,
                projectionThumbnails,
                null,
                null,
                null);
        videoCount = cursor.getCount();

        // Only the three counts are replaced here; the size labels keep what loadCategoryCounts or
        // saveScanResults last wrote.
        pictureCountView.setText("(" + String.valueOf(pictureCount) + ")");
        videoCountView.setText("(" + String.valueOf(videoCount) + ")");
        musicCountView.setText("(" + String.valueOf(audioCount) + ")");
    }

    /**
     * Shows the results persisted by the previous scan at once, before the new scan finishes. The
     * sizes are stored already formatted by formatSize, so they are shown as stored.
     */
    private void loadCategoryCounts() {
        String audioCount = "0";
        String audioSize = "0";
        String videoCount = "0";
        String videoSize = "0";
        String pictureCount = "0";
        String pictureSize = "0";
        String apkCount = "0";
        String apkSize = "0";
        String docCount = "0";
        String docSize = "0";
        String appCount = "0";
        String appSize = "0";

        // The "0" defaults cover the first launch, when no scan has saved anything yet; the key
        // names must match those written by saveScanResults.
        audioCount = prefs.getString("AUDIO_COUNT", "0");
        audioSize = prefs.getString("AUDIO_SIZE", "0");
        videoCount = prefs.getString("VIDEO_COUNT", "0");
        videoSize = prefs.getString("VIDEO_SIZE", "0");
        pictureCount = prefs.getString("PIC_COUNT", "0");
        pictureSize = prefs.getString("PIC_SIZE", "0");
        apkCount = prefs.getString("APK_COUNT", "0");
        apkSize = prefs.getString("APK_SIZE", "0");
        docCount = prefs.getString("DOC_COUNT", "0");
        docSize = prefs.getString("DOC_SIZE", "0");
        appCount = prefs.getString("APP_COUNT", "0");
        appSize = prefs.getString("APP_SIZE", "0");

        pictureCountView.setText("(" + pictureCount + ")");
        videoCountView.setText("(" + videoCount + ")");
        musicCountView.setText("(" + audioCount + ")");
        documentCountView.setText("(" + docCount + ")");
        apkCountView.setText("(" + apkCount + ")");
        appsCountView.setText("(" + appCount + ")");

        musicSizeView.setText("(" + audioSize + ")");
        videoSizeView.setText("(" + videoSize + ")");
        pictureSizeView.setText("(" + pictureSize + ")");
        apkSizeView.setText("(" + apkSize + ")");
        documentSizeView.setText("(" + docSize + ")");
        appsSizeView.setText("(" + appSize + ")");
    }

    /**
     * Static so the static ScanTask can call it from onPostExecute on the main thread. It mixes
     * sources: the picture, audio and video counts are the MediaStore counts from countMediaFiles,
     * the apk and document counts come from the file walk, and the app count comes from
     * doInBackground. The sizes come from the walk and the package size observers.
     */
    private static void saveScanResults()
    {
        String audioCount = String.valueOf(MainActivity.audioCount);
        String videoCount = String.valueOf(MainActivity.videoCount);
        String pictureCount = String.valueOf(MainActivity.pictureCount);
        String apkCount = String.valueOf(MainActivity.apkFileCount);
        String docCount = String.valueOf(MainActivity.docFileCount);
        String appCount = String.valueOf(MainActivity.appCount);

        String audioSize = formatSize(audioTotalSize);
        String videoSize = formatSize(videoTotalSize);
        String pictureSize = formatSize(picTotalSize);
        String apkSize = formatSize(apkTotalSize);
        String docSize = formatSize(docTotalSize);
        String appSize = formatSize(appsTotalSize);

        // A fresh editor is taken for each save. commit writes synchronously before the labels
        // change, so the next onCreate reads these values.
        prefsEditor = prefs.edit();
        prefsEditor.putString("AUDIO_COUNT", audioCount);
        prefsEditor.putString("VIDEO_COUNT", videoCount);
        prefsEditor.putString("PIC_COUNT", pictureCount);
        prefsEditor.putString("APK_COUNT", apkCount);
        prefsEditor.putString("DOC_COUNT", docCount);
        prefsEditor.putString("APP_COUNT", appCount);

        prefsEditor.putString("AUDIO_SIZE", audioSize);
        prefsEditor.putString("VIDEO_SIZE", videoSize);
        prefsEditor.putString("PIC_SIZE", pictureSize);
        prefsEditor.putString("APK_SIZE", apkSize);
        prefsEditor.putString("DOC_SIZE", docSize);
        prefsEditor.putString("APP_SIZE", appSize);

        prefsEditor.commit();

        musicCountView.setText("(" + audioCount + ")");
        videoCountView.setText("(" + videoCount + ")");
        pictureCountView.setText("(" + pictureCount + ")");
        apkCountView.setText("(" + apkCount + ")");
        documentCountView.setText("(" + docCount + ")");
        appsCountView.setText("(" + appCount + ")");

        musicSizeView.setText("(" + audioSize + ")");
        videoSizeView.setText("(" + videoSize + ")");
        pictureSizeView.setText("(" + pictureSize + ")");
        apkSizeView.setText("(" + apkSize + ")");
        documentSizeView.setText("(" + docSize + ")");
        appsSizeView.setText("(" + appSize + ")");
    }

    /**
     * For every installed package it calls PackageManager's non-public getPackageSizeInfo through
     * reflection. Each answer is delivered to the observer asynchronously, so this loop returns
     * before the sizes are known.
     */
    private static void computePackageSizes()
    {
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS))
        {
            String name = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
            Drawable drawable = packageManager.getApplicationIcon(packageInfo.applicationInfo);
            try
            {
                // getMethod throws when the method does not exist on this device, and invoke wraps
                // exceptions thrown by the call; both lead to the second attempt.
                Method method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, android.content.pm.IPackageStatsObserver.class);
                method.invoke(packageManager, packageInfo.packageName, new PackageSizeObserver());
            } catch (Exception e1)
            {
                try
                {
                    Method method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, android.content.pm.IPackageStatsObserver.class);
                    // The second attempt looks up the same method and passes a PackageSizeUpdater
                    // observer instead.
                    method.invoke(packageManager, packageInfo.packageName, new PackageSizeUpdater());
                } catch (Exception e)
                {
                    // A failure here only logs, and that package adds nothing to appsTotalSize.
                    Log.d("eeeeeeeeeee", "error");
                    e.printStackTrace();
                }
            }
            // Each size answer adds its own package into appsTotalSize when it arrives.
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_main);
        setupAds();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
                toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);

        toggle.syncState();

        // prefs must be set before loadCategoryCounts, and it stays static so that saveScanResults
        // can reach it after the scan.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        loader = new com.leo.simplearcloader.SimpleArcDialog(this);
        loader.setConfiguration(new com.leo.simplearcloader.ArcConfiguration(this));

        // The count and size views are static because the static saveScanResults writes to them.
        // They are rebound on each onCreate, so results go to the current layout.
        pictureCountView = (TextView) findViewById(R.id.category_picture_count);
        videoCountView = (TextView) findViewById(R.id.category_video_count);
        musicCountView = (TextView) findViewById(R.id.category_music_count);
        documentCountView = (TextView) findViewById(R.id.category_document_count);
        apkCountView = (TextView) findViewById(R.id.category_apk_count);
        appsCountView = (TextView) findViewById(R.id.category_apps_count);

        musicSizeView = (TextView) findViewById(R.id.category_music_size);
        videoSizeView = (TextView) findViewById(R.id.category_video_size);
        pictureSizeView = (TextView) findViewById(R.id.category_picture_size);
        apkSizeView = (TextView) findViewById(R.id.category_apk_size);
        documentSizeView = (TextView) findViewById(R.id.category_document_size);
        appsSizeView = (TextView) findViewById(R.id.category_apps_size);

        internalCard = (CardView) findViewById(R.id.card_view_int);
        externalCard = (CardView) findViewById(R.id.card_view_ext);

        internalSizeText = (TextView) findViewById(R.id.int_st_size_txt);
        externalSizeText = (TextView) findViewById(R.id.ext_st_size_txt);

        String esp = getSecondaryStoragePath();

        // A secondary volume counts as present only when the path is non-null, non-empty and not
        // the literal text "null".
        if((!(esp == null) && !esp.isEmpty()) && !esp.equals("null"))
        {
            externalCard.setVisibility(View.VISIBLE);
            hasExternalStorage = true;
        }
        else
        {
            externalCard.setVisibility(View.GONE);
            hasExternalStorage = false;
            hideExternalCard();
        }

        internalCard.setOnClickListener(new FileManagerOpenListener(this));
        externalCard.setOnClickListener(new FileManagerOpenAltListener(this));

        // Needs prefs and every count and size view assigned above.
        loadCategoryCounts();

        musicCategory = (LinearLayout) findViewById(R.id.category_music);
        musicCategory.setOnClickListener(new AudioGalleryClickListener(this));

        videoCategory = (LinearLayout) findViewById(R.id.category_video);
        videoCategory.setOnClickListener(new VideoGalleryClickListener(this));

        pictureCategory = (LinearLayout) findViewById(R.id.category_picture);
        pictureCategory.setOnClickListener(new PicGalleryClickListener(this));

        documentCategory = (LinearLayout) findViewById(R.id.category_document);
        documentCategory.setOnClickListener(new DocGalleryClickListener(this));

        appsCategory = (LinearLayout) findViewById(R.id.category_apps);
        appsCategory.setOnClickListener(new AppsGalleryClickListener(this));

        apkCategory = (LinearLayout) findViewById(R.id.category_apk);
        apkCategory.setOnClickListener(new ApksGalleryClickListener(this));

        // Setting a second listener on the same view replaces the first, so clicks on the apps
        // category go to AppsGalleryTabClickListener.
        appsCategory = (LinearLayout) findViewById(R.id.category_apps);
        appsCategory.setOnClickListener(new AppsGalleryTabClickListener(this));

        // The root the scan walks; it must be set before startScan.
        scanRoot = Environment.getExternalStorageDirectory();

        // Fills the static size fields that the two labels below format; without a secondary
        // volume the ext* fields keep earlier values.
        updateStorageStats(hasExternalStorage);
        internalSizeText.setText(formatSize(dataUsed) + "/" +
                formatSize(dataTotal));
        externalSizeText.setText(formatSize(extUsed) + "/" +
                formatSize(extTotal));
        DecimalFormat df2 = new DecimalFormat("#,##0.00");
        double rootUsage = (double)toKilobytes(dataUsed) / (double)toKilobytes(dataTotal);
        rootUsage *= 100;
        df2.format(rootUsage);
        double dataUsage = (double)toKilobytes(extUsed) / (double)toKilobytes(extTotal);
        dataUsage *= 100;
        df2.format(dataUsage);
        this.getSecondaryStoragePath();
        String originalSpacedUsed = String.valueOf(dataUsed);
        String freeSpaceString = originalSpacedUsed.substring(0, originalSpacedUsed.length() - 2);//size of usage
        String originalTotalSpace = String.valueOf(dataTotal);//total size of storage
        String totalSpaceString = originalTotalSpace.substring(0, originalTotalSpace.length() - 2);//total size of storage
        Double freeSpaceDouble = Double.valueOf(freeSpaceString);
        Double totalSpaceDouble = Double.valueOf(totalSpaceString);
        Double usagePercent = (freeSpaceDouble / totalSpaceDouble) * 100;
        // ScanTask reads packageManager and installedApps on its own thread, so both must be
        // assigned before startScan.
        packageManager = getPackageManager();
        installedApps = getPackageManager().getInstalledApplications(0);
        startScan();
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        super.onDestroy();
    }

    /**
     * Integer division drops the remainder: 1500 gives 1 and 1023 gives 0.
     */
    public long toKilobytes(long v)
    {
        return v/1024;
    }

    //on resume event activity
    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes the MediaStore counts each time the screen returns, for example after files
        // were added elsewhere.
        countMediaFiles();

        // Both interstitials are recreated on each resume, replacing any earlier instance (the
        // Facebook one is destroyed first).
        loadAdmobInterstitial();
        loadFacebookInterstitial();
    }

    private com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Replaces any earlier AdMob interstitial with a new instance and starts an asynchronous load;
     * InterstitialAdListener2 receives its events.
     */
    public void loadAdmobInterstitial()
    {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdIds.adInterstitialUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener2 interstitialAdListener = new InterstitialAdListener2(this);

        // Set the listener for the admobInterstitial.
        admobInterstitial.setAdListener(interstitialAdListener);
    }

    /**
     * The result comes only from getExternalFilesDirs. It is the absolute path of the second
     * returned entry when present and non-null, and null otherwise, including below API 19. The
     * environment values put into folders only set the loop's count of five passes, and each pass
     * assigns the same value.
     */
    public String getSecondaryStoragePath()
    {
        String sStorage = System.getenv("SECONDARY_STORAGE");
        String dockStorage = System.getenv("EXTERNAL_STORAGE_DOCOMO");
        String sdkSStorage = System.getenv("EXTERNAL_SDCARD_STORAGE");
        String sdStorage = System.getenv("EXTERNAL_SD_STORAGE");
        String eStorage = System.getenv("EXTERNAL_STORAGE");
        File[] externalStorages;
        String foundPath = null;
        Map<Integer, String> folders = new HashMap<Integer, String>();
        folders.put(0, sStorage);
        folders.put(1, dockStorage);
        folders.put(2, sdkSStorage);
        folders.put(3, sdStorage);
        folders.put(4, eStorage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Entry 0 is the primary external volume; later entries belong to further volumes and
            // can be null when a volume is unavailable.
            externalStorages = MainActivity.this.getExternalFilesDirs(null);
        }
        else
        {
            externalStorages = null;
        }
        for(int i = 0; i < folders.size(); i++)
        {
            if (externalStorages != null && externalStorages.length > 1 && externalStorages[1] != null)
                foundPath = externalStorages[1].getAbsolutePath();
            else
                foundPath = null;
        }
        return foundPath;
    }

    private void hideExternalCard()
    {
    }

    private InterstitialAd facebookInterstitial;

    public void loadFacebookInterstitial()
    {
        // Instantiate an InterstitialAd object, releasing the one of the previous resume.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new InterstitialAd(this, AdIds.interstitialPlacementId);

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new MainActivityInterstitialListener(this);

        // Set the listener for the facebookInterstitial.
        facebookInterstitial.setAdListener(interstitialAdListener);

        // Loading is asynchronous; the result reaches MainActivityInterstitialListener.
        facebookInterstitial.loadAd();
    }


    /**
     * Shows the AdMob interstitial only when one has finished loading; otherwise it just logs.
     */
    public void showAdmobInterstitial()
    {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Shows the Facebook interstitial only when the current instance has finished loading;
     * otherwise it just logs.
     */
    public void showFacebookInterstitial()
    {
        // Check if facebookInterstitial is loaded and ready to be displayed
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            // Show the ad
            facebookInterstitial.show();
        } else {
            Log.d("Tag FB","Interstitial ad is not loaded or not ready to be displayed!");
        }
    }

    LinearLayout pictureCategory, videoCategory, musicCategory, documentCategory,
            apkCategory, appsCategory;

    CardView internalCard, externalCard;
    TextView internalSizeText, externalSizeText;

    /**
     * Loaded in onCreate with no extra flags and read on the scan thread to count non-system apps.
     */
    static List<ApplicationInfo> installedApps;
    private ArrayList<Object> items = new ArrayList<Object>();
    static SharedPreferences.Editor prefsEditor;
    static SharedPreferences prefs;
    /**
     * The latest size answer, which adds it into appsTotalSize; startScan does not reset it.
     */
    static long packageSize;
    /**
     * Static, so it outlives a recreated activity; startScan checks it to refuse overlapping
     * scans.
     */
    static ScanTask scanTask;

    /**
     * Static nested, so it holds no hidden reference to an activity and works only through the
     * static fields. The walk and package queries run in doInBackground; the persisting and view
     * updates run in onPostExecute on the main thread.
     */
    private static class ScanTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected String doInBackground(String... params)
        {
            // Adds to the counters that startScan reset before queueing this task.
            scanDirectory(scanRoot);
            for (ApplicationInfo packageInfo : installedApps) {
                // An app counts when its FLAG_SYSTEM bit is clear.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    appCount++;
                }
            }
            // Runs after the file scan; the package sizes it asks for arrive through the observers.
            computePackageSizes();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }

        @Override
        protected void onPostExecute(String res)
        {
            // Runs on the main thread, which is why the static views can be updated there.
            saveScanResults();
        }
    }

    static File scanRoot;

    public static int galleryMode;
    /**
     * Category counters and totals: reset by startScan, incremented by scanDirectory on the scan
     * thread, and read by saveScanResults.
     */
    static int picFileCount;
    static int audioFileCount;
    static int videoFileCount;
    static int docFileCount;
    static int apkFileCount;
    static long picTotalSize;
    static long audioTotalSize;
    static long videoTotalSize;
    static long docTotalSize;
    static long extScanTotal;
    static long apkTotalSize;
    static long appsTotalSize;

    /**
     * The first three are set by countMediaFiles from MediaStore; appCount is set by the scan.
     */
    static int audioCount;
    static int videoCount;
    static int pictureCount;
    static int appCount;

    /**
     * Sizes of the last file seen in each category; startScan does not reset them.
     */
    static long lastApkSize;
    static long lastPicSize;
    static long lastVideoSize;
    static long lastAudioSize;
    static long lastDocSize;

    static PackageManager packageManager = null;

    /**
     * Storage figures in bytes, filled by updateStorageStats.
     */
    static long rootTotal, rootFree, dataTotal, dataFree, dataUsed;
    static long rootUsed, extUsed, extTotal, extFree, scanTotal;
    double usageRatio;
    static long packageDataSize;
    static long packageCodeSize;

    /**
     * Static so the static scan code can reach them; each onCreate rebinds them to the newest
     * layout.
     */
    static TextView videoCountView, pictureCountView, musicCountView, documentCountView,
            apkCountView, appsCountView;

    static TextView videoSizeView, pictureSizeView, musicSizeView, documentSizeView,
            apkSizeView, appsSizeView;
}
