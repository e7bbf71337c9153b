package talratec.app.filemanager;

class AdEventAdapter extends com.google.android.gms.ads.l.a_2 {

    final MainActivity activity;

    AdEventAdapter(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only delegates to the superclass, so its behaviour is unchanged.
     */
    @Override
    public void a() {
        super.a();
    }

}
