/*
 * Robolectric tests of StartActivity. They cover where Get Started leads, the more-apps grid
 * filled from a local server, the banner and the gift interstitial, and the back-press dialogs for
 * rating and exit. A rating's result sends the user either to e-mail feedback or to the store.
 * @Before starts the server and points the HTTP proxy properties at it before building the
 * activity, because the grid is requested during setup; @After clears the properties and stops the
 * server.
 */
package com.cynorix.moby.fancy.fonts.cool.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.utils.NewExitDialog;
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPrefs;
import com.example.moreapps.MoreAppsServer;
import com.facebook.ads.AdView;
import com.hsalf.smilerating.SmileRating;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen, its more-apps grid, ads, and the rate and exit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    MoreAppsServer server;
    StartActivity start;

    @Before
    public void serveMoreApps() {
        // Serves a stub JSON file. The proxy properties below send the app's plain HTTP requests
        // to this server.
        server = MoreAppsServer.start(new File("stubs/com/example/moreapps/MoreApps.json"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Cleared so later tests do not reach a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /**
     * Polls up to 100 × 50 ms = 5 s, idling the main looper each round so results posted from
     * background work are delivered. The final assert fails the test on timeout.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void getStartedOpensSetupUntilThisKeyboardIsEnabled() {
        // Get Started opens setup while this keyboard is not enabled, and MainActivity once it is.
        start.findViewById(R.id.example_gray_on_green).performClick();
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        MainScreenTest.putSetting(Settings.Secure.ENABLED_INPUT_METHODS, MainScreenTest.THIS_IME);
        start.findViewById(R.id.example_gray_on_green).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsGridShowsTheServersAppsInReverse() throws Exception {
        RecyclerView grid = start.findViewById(R.id.recyclerview);
        // Three columns. The server's apps appear in reverse order, so App Three is in cell 0 and
        // App One in cell 2.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals("App Three", ((TextView) grid.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("App One", ((TextView) grid.getChildAt(2).findViewById(R.id.text)).getText().toString());
        ImageView logo = grid.getChildAt(0).findViewById(R.id.image);
        // The logo loads asynchronously. A tap opens the store page of that app's package.
        waitFor(() -> logo.getDrawable() != null);
        logo.performClick();
        assertEquals("market://details?id=com.example.app3", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerShowsAndTheGiftShowsTheInterstitialThenReloads() {
        LinearLayout banner = start.findViewById(R.id.ad_view_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        View gift = start.findViewById(R.id.ivgift);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gift.getVisibility());
        // Runs one task at a time, at most 10, to catch the short INVISIBLE state while the
        // interstitial shows. A full idle afterwards reloads the ad and makes the gift visible
        // again.
        gift.performClick();
        boolean hidden = false;
        for (int i = 0; i < 10 && !hidden; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            hidden = gift.getVisibility() == View.INVISIBLE;
        }
        assertTrue(hidden);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gift.getVisibility());
    }

    static Dialog latest() {
        // Idling first lets dialogs shown from posted tasks appear before the latest is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backOpensTheRateDialogOnceAfterFourLaunchesThenTheExitDialog() {
        // A launch count of 5 (and 4 below) leads to the rate dialog, while the default 0 leads
        // straight to exit. Declining means the next back press in the same activity goes to exit,
        // as does a new activity once "IsGiveRate" is set.
        SharedPrefs.save(start, "CountMainActivity", 5);
        start.onBackPressed();
        assertNotNull(latest().findViewById(R.id.smile_rating));
        latest().findViewById(R.id.btn_no).performClick();
        assertFalse(latest().isShowing());
        start.onBackPressed();
        assertNotNull(latest().findViewById(R.id.btn_yes));
        SharedPrefs.savePref(start, "IsGiveRate", true);
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        again.onBackPressed();
        assertNotNull(latest().findViewById(R.id.btn_yes));
    }

    @Test
    public void exitDialogShowsANativeAdOnlineAndNoKeepsYesCloses() {
        start.onBackPressed();
        Dialog exit = latest();
        // With a network, the exit dialog holds one native ad view; with no active network it
        // holds none. No only dismisses, and Yes finishes the activity.
        assertEquals(1, ((LinearLayout) exit.findViewById(R.id.native_ad_container)).getChildCount());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(start.isFinishing());
        shadowOf(start.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        start.onBackPressed();
        exit = latest();
        assertEquals(0, ((LinearLayout) exit.findViewById(R.id.native_ad_container)).getChildCount());
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void lowRatingOpensFeedbackByEmailAndHighRatingOpensTheStore() {
        SharedPrefs.save(start, "CountMainActivity", 4);
        start.onBackPressed();
        ((SmileRating) latest().findViewById(R.id.smile_rating)).getChildAt(1).performClick();
        assertTrue(SharedPrefs.contain(start, "IsGiveRate"));
        Dialog feedback = latest();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("More fonts please");
        feedback.findViewById(R.id.btn_send).performClick();
        Intent mail = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("More fonts please", mail.getStringExtra(Intent.EXTRA_TEXT));

        NewExitDialog.getInstance().openRateDialog(start);
        Dialog rate = latest();
        ((SmileRating) rate.findViewById(R.id.smile_rating)).getChildAt(4).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=com.cynorix.moby.fancy.fonts.cool", shadowOf(start).getNextStartedActivity().getDataString());
    }
}
