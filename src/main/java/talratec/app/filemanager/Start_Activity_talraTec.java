/*
 * Home screen shown after the splash. It displays a Facebook native ad, keeps a Facebook
 * interstitial loaded while the screen is in the foreground, and attaches click listeners to its
 * buttons and four app tiles. loadNativeAd starts in onCreate, and FacebookNativeAdListener calls
 * back into displayNativeAd through showNativeAd once the current ad loads. Each onResume replaces
 * the interstitial, which OpenMainClickListener shows after starting MainActivity. Pressing back
 * opens a rate dialog instead of leaving.
 */
package talratec.app.filemanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class Start_Activity_talraTec extends Activity {

    /**
     * Replaced in onResume and read by showInterstitialAd.
     */
    private InterstitialAd interstitialAd;
    /**
     * Package-visible so that FacebookNativeAdListener can check whether a loaded ad is the
     * current one.
     */
    NativeAd nativeAd;

    ImageView startButton;
    ImageView rateButton;
    ImageView privacyButton;
    ImageView moreButton;

    ImageView shareButton;
    LinearLayout app1Layout;
    LinearLayout app2Layout;
    LinearLayout app3Layout;
    LinearLayout app4Layout;

    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;


    /**
     * Rebuilds the ad view from scratch on each call.
     */
    private void displayNativeAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        // The view is inflated against the container so it gets that parent's layout params, but
        // it is attached only by the explicit addView below.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdContainer, false);
        // Clears views from an earlier call so that only one ad view is shown.
        if (nativeAdContainer != null) {

            nativeAdContainer.removeAllViews();
        }
        nativeAdContainer.addView(nativeAdView);


        // Add the AdChoicesView
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        // The AdChoices container is looked up in the activity layout, after the inflated ad view
        // has been added.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // Inserted at index 0, which places the AdChoices icon before any existing children of
        // that container.
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
        TextView nativeAdSponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);


        // Setting the Text.

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout, so the ad card keeps its size when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to taps. The media view and the icon are passed to
        // the SDK separately below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        // Registering the nativeAd with the clickable views.
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

        // Logs the container's current height at the highest log priority.
        Log.println(Log.ASSERT, "getHeight()", nativeAdContainer.getHeight() + "");


    }

    // Lets the native ad listener show a loaded ad.
    static void showNativeAd(Start_Activity_talraTec activity, NativeAd nativeAd) {
        // Static entry used by FacebookNativeAdListener, because displayNativeAd is private.
        activity.displayNativeAd(nativeAd);
    }

    /**
     * Replaces the field before loading, so the listener's identity check drops callbacks from any
     * earlier ad.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, AdIds.bannerPlacementId);
        nativeAd.setAdListener(new FacebookNativeAdListener(Start_Activity_talraTec.this));
        nativeAd.loadAd();
    }

    /**
     * Called from onResume, so each resume destroys the previous ad object and makes a fresh load.
     */
    public void loadInterstitialAd() {
        // Destroying the old ad releases it before the reference is overwritten.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AdIds.interstitialPlacementId);
        interstitialAd.setAdListener(new FacebookInterstitialListener(this));
        interstitialAd.loadAd();
    }


    /**
     * Opens the given URI with ACTION_VIEW. If no app can handle it, a toast appears instead of a
     * crash.
     */
    public void openMarket(String url) {
        Uri uri = Uri.parse(url);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the ad only once it has loaded; otherwise the calling tap goes on with just a debug
     * log.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
    }

    /**
     * A new dialog is built on each back press. Its window background is set to transparent before
     * the content layout is applied.
     */
    public void showRateDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); // transparent window background
        dialog.setContentView(R.layout.ratedialog);
        // Back presses and outside taps do not dismiss the dialog; RateNowClickListener dismisses
        // it after opening the store.
        dialog.setCancelable(false);
        ImageView laterButton = (ImageView) dialog.findViewById(R.id.later);
        ImageView rateNowButton = (ImageView) dialog.findViewById(R.id.ratenow);


        laterButton.setOnClickListener(new LaterClickListener(this, dialog));


        rateNowButton.setOnClickListener(new RateNowClickListener(this, dialog));


        dialog.show();
    }

    /**
     * Does not call super, so back never closes this screen directly; the dialog takes over.
     */
    @Override
    public void onBackPressed() {
        showRateDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start__e_vantage);

        // The load starts before the buttons are wired; the ad is displayed later from the
        // listener.
        loadNativeAd();

        startButton = (ImageView) findViewById(R.id.start);
        moreButton = (ImageView) findViewById(R.id.more);
        rateButton = (ImageView) findViewById(R.id.rate);
        privacyButton = (ImageView) findViewById(R.id.Privacy);
        shareButton = (ImageView) findViewById(R.id.share);

        startButton.setOnClickListener(new OpenMainClickListener(this));

        rateButton.setOnClickListener(new RateButtonClickListener(this));

        moreButton.setOnClickListener(new MoreClickListener(this));

        privacyButton.setOnClickListener(new PrivacyClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        app1Layout = (LinearLayout) findViewById(R.id.app1);
        app2Layout = (LinearLayout) findViewById(R.id.app2);
        app3Layout = (LinearLayout) findViewById(R.id.app3);
        app4Layout = (LinearLayout) findViewById(R.id.app4);

        // Each tile gets its own listener that holds this activity.
        app1Layout.setOnClickListener(new App1ClickListener(this));
        app2Layout.setOnClickListener(new App2ClickListener(this));
        app3Layout.setOnClickListener(new App3ClickListener(this));
        app4Layout.setOnClickListener(new App4ClickListener(this));

    }

    @Override
    protected void onResume() {
        // Reloading on each resume means that returning from MainActivity gives a fresh
        // interstitial for the next tap on Start.
        super.onResume();
        loadInterstitialAd();
    }


}
