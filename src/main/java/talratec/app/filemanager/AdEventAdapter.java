/*
 * Video lifecycle callback that keeps a reference to the main activity; when a video ends it only
 * runs the default behavior.
 */
package talratec.app.filemanager;

class AdEventAdapter extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

    final MainActivity activity;

    AdEventAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }

}
