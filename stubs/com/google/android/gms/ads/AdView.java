// Stand-in for the AdMob SDK, which no registry serves here: a banner that stays an empty view, as with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No listener can be set on the banner, so a load that finds no fill just leaves it empty. */
    public void loadAd(AdRequest request) {
    }
}
