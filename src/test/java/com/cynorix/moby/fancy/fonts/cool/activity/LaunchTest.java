/*
 * Robolectric tests of the launch path. In the first test, the manifest's launcher activity is the
 * WebView sign-in gate. A failed status from the login page shows a toast and starts nothing. A
 * success hides the page and starts SplashActivity, and a later launch goes straight to the
 * splash. The second test runs SplashActivity twice to check its launch counter, the font flags it
 * stores, the privacy link, the repeating reminder alarm and its notification, and the single
 * delayed hand-off to MainActivity.
 */
package com.cynorix.moby.fancy.fonts.cool.activity;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.SomeApp;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle3;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle4;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle7;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle8;
import com.cynorix.moby.fancy.fonts.cool.fonts.Normal;
import com.cynorix.moby.fancy.fonts.cool.utils.PreferenceManager;
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPrefs;
import com.cynorix.moby.fancy.fonts.cool.utils.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the manifest, the sign-in gate, the splash and its reminder. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Class name of the intent's explicit target. A null intent, or one with no component, throws,
     * which fails the test.
     */
    static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void launcherFromTheManifestIsTheSignInGate() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SomeApp);
        // The singleton is in place as soon as the application object exists, before any activity
        // runs.
        assertNotNull(PreferenceManager.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WebViewActivity.class.getName(), started(launch));
        WebViewActivity gate = Robolectric.buildActivity(WebViewActivity.class, launch).setup().get();
        WebView web = gate.findViewById(R.id.webView);
        assertEquals("http://auth.example/login", shadowOf(web).getLastLoadedUrl());
        WebViewClient page = shadowOf(web).getWebViewClient();
        // Calling the WebViewClient directly stands in for the page redirecting; a "fail" status
        // must start no activity.
        page.shouldOverrideUrlLoading(web, "http://auth.example/done?status=fail");
        assertEquals("No Subscription", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gate).getNextStartedActivity());
        page.shouldOverrideUrlLoading(web, "http://auth.example/done?status=success");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(SplashActivity.class.getName(), started(shadowOf(gate).getNextStartedActivity()));
        // The success is remembered within the test, so a second gate opens the splash at once
        // with its web view already hidden.
        WebViewActivity later = Robolectric.buildActivity(WebViewActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), started(shadowOf(later).getNextStartedActivity()));
        assertEquals(View.GONE, later.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void splashCountsMarksFontsSchedulesTheReminderAndOpensMain() throws Exception {
        // One full splash lifecycle followed by a second create leaves the counter at 2, so each
        // create adds one, starting from 0.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(2, SharedPrefs.getInt(splash, "CountMainActivity"));
        TinyDB tinyDB = new TinyDB(splash);
        // Normal, FontStyle3, FontStyle4 and FontStyle8 are marked installed, and FontStyle7 is
        // not; FontsTest's setup copies this set.
        for (Class<?> c : new Class<?>[]{Normal.class, FontStyle3.class, FontStyle4.class, FontStyle8.class}) {
            assertTrue(tinyDB.getBoolean("font_" + c.getCanonicalName()));
        }
        assertFalse(tinyDB.getBoolean("font_" + FontStyle7.class.getCanonicalName()));

        splash.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/privacy-policy", privacy.getDataString());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        // The reminder repeats every three days.
        assertEquals(3 * AlarmManager.INTERVAL_DAY, reminder.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.getTriggerAtMs());
        // The first trigger falls at 10:00, and the next check shows it is at most a day away,
        // i.e. the next 10:00 from now.
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(reminder.getTriggerAtMs() - System.currentTimeMillis() <= AlarmManager.INTERVAL_DAY);

        // Sending the PendingIntent by hand fires the reminder; idling the main looper lets its
        // receiver post the notification.
        reminder.operation.send();
        MainScreenTest.idle(0);
        NotificationManager notifications = (NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(splash.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hey dude! Use Amazing Font Keyboard For Apply Cool Fonts And Keyboard!!!",
                shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens SplashActivity again.
        assertEquals(SplashActivity.class.getName(), started(shadowOf(shown.contentIntent).getSavedIntent()));

        Intent main = null;
        // Polls in real time, up to 60 × 250 ms = 15 s, because the test does not advance the main
        // looper here.
        for (int i = 0; i < 60 && main == null; i++) {
            Thread.sleep(250);
            main = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), started(main));
        assertTrue(splash.isFinishing());
        // Half a second later nothing else has started, so the hand-off to MainActivity happens
        // only once.
        Thread.sleep(500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
