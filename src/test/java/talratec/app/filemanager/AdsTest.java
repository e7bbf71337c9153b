/*
 * Robolectric tests that check the start and home screens keep running when ads fail to load, and
 * that both interstitials use the shared interstitial unit id.
 */
package talratec.app.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.InterstitialAd;

/** Every ad load answers "no fill" and the start and home screens carry on without an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any activity being built.
        StartApp.giveHostWhatADeviceHas();
    }

    /**
     * Counts a container's children, so zero means nothing was placed in it.
     */
    private static int children(Activity activity, int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    @Test
    public void screensCarryOnWithoutAnAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Start_Activity_talraTec start = Robolectric.buildActivity(Start_Activity_talraTec.class).setup().get();
        // Runs work posted to the main looper, so pending callbacks have happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, children(start, R.id.native_ad_container));
        assertEquals(0, children(start, R.id.ad_choices_container));

        start.findViewById(R.id.start).performClick();
        // Starts the home screen from the intent the start button fired.
        Activity home = StartApp.launch(shadowOf(app).getNextStartedActivity());
        // Waits for the toast reporting the failed native load before the placeholder is checked.
        Settle.until(() -> ShadowToast.showedToast("Failed to load native ad: 3"));
        assertEquals(0, children(home, R.id.fl_adplaceholder));
        // Neither screen finishes itself on the failure.
        assertFalse(home.isFinishing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void interstitialsAskForTheInterstitialUnit() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fields are read by reflection; each must hold an InterstitialAd.
        for (Object ad : new Object[] {ReflectionHelpers.getField(splash, "interstitial"),
                ReflectionHelpers.getField(home, "admobInterstitial")})
            assertEquals(AdIds.adInterstitialUnitId, ((InterstitialAd) ad).getAdUnitId());
    }
}
