/*
 * Checks the start screen's buttons by clicking them and reading the intent each click records.
 * The start button opens the home activity by component; the rating, more-apps, privacy and four
 * app buttons send VIEW with their links; and share wraps a SEND in a chooser. With activity
 * checking on, an unresolvable link toasts instead. Back shows a rating dialog that cannot be
 * cancelled: rate now opens the store and keeps the screen, while later finishes it.
 */
package talratec.app.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start screen's buttons open the home screen and their links; Back asks for a rating. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private Application app;
    private Start_Activity_talraTec start;
    private String storePage;

    @Before
    public void setUp() {
        StartApp.giveHostWhatADeviceHas();
        app = RuntimeEnvironment.getApplication();
        // A fresh start screen per test, fully set up, so the buttons are laid out.
        start = Robolectric.buildActivity(Start_Activity_talraTec.class).setup().get();
        // The rating link uses the market scheme with the app's own package.
        storePage = "market://details?id=" + app.getPackageName();
    }

    private Intent click(int id) {
        start.findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertOpens(int id, String link) {
        Intent intent = click(id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    @Test
    public void buttonsOpenHomeAndLinks() {
        assertEquals(MainActivity.class.getName(), click(R.id.start).getComponent().getClassName());
        assertOpens(R.id.rate, storePage);
        assertOpens(R.id.more, start.getString(R.string.more_apps_link));
        assertOpens(R.id.Privacy, start.getString(R.string.privacy_link));
        assertOpens(R.id.app1, start.getString(R.string.app1_link));
        assertOpens(R.id.app2, start.getString(R.string.app2_link));
        assertOpens(R.id.app3, start.getString(R.string.app3_link));
        assertOpens(R.id.app4, start.getString(R.string.app4_link));

        // The shared text is the web store link, unlike the market link the rate button opens.
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        // None of the button clicks finish the screen.
        assertFalse(start.isFinishing());
    }

    @Test
    public void withoutAStoreALinkToasts() {
        // With activity checking on, starting an intent that nothing resolves fails, which makes
        // the click fall into its toast.
        shadowOf(app).checkActivities(true);
        assertNull(click(R.id.app1));
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsRateDialog() {
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so only its own buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());

        // Rate now opens the store and dismisses the dialog but keeps the screen.
        dialog.findViewById(R.id.ratenow).performClick();
        assertEquals(storePage, shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        // A second Back builds a new dialog, read again from ShadowDialog.
        start.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Later dismisses the dialog and finishes the screen without starting anything.
        dialog.findViewById(R.id.later).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(start.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
