// Stand-in for the Audience Network SDK, which no registry serves here: a banner that stays an empty view, as with no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No listener can be set on the banner, so a load that finds no fill just leaves it empty. */
    public void loadAd() {
    }
}
