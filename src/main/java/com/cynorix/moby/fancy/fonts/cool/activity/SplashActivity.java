/*
 * Launch screen. On creation it schedules a reminder notification, adds one to a stored launch
 * counter and marks four font classes in TinyDB. It then starts a background timer that replaces
 * this screen with MainActivity after 10 s. Tapping the privacy text opens a web page. A Branch
 * session starts in onStart with the launching intent's data and is re-initialised when a new
 * intent arrives, and its callback ignores the result.
 */
package com.cynorix.moby.fancy.fonts.cool.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.SomeApp;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle3;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle4;
import com.cynorix.moby.fancy.fonts.cool.fonts.FontStyle8;
import com.cynorix.moby.fancy.fonts.cool.fonts.Normal;
import com.cynorix.moby.fancy.fonts.cool.utils.SharedPrefs;
import com.cynorix.moby.fancy.fonts.cool.utils.TinyDB;
import com.example.daliynotification.NotificationJob;
import com.google.android.gms.ads.InterstitialAd;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    private Handler handler;
    private TextView textView;
    private InterstitialAd interstitialAd;
    private SomeApp app;

    /**
     * Callback with an empty body: session results and errors are ignored.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject linkProperties, BranchError error) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        app=new SomeApp();

        try {
            // Any exception from the notification builder is caught and logged, so a failed setup
            // never stops the splash.
            NotificationJob.Companion.Builder(SplashActivity.this)
                    .setIntervalInDay(3).setHour(10)
                    .setMinute(0)
                    .setIncludeToday(true).setIcon(R.mipmap.ic_launcher)
                    .setTitle(getString(R.string.app_name))
                    .setMessage("Hey dude! Use Amazing Font Keyboard For Apply Cool Fonts And Keyboard!!!")
                    .setStartActivity(SplashActivity.class)
                    .build();
        } catch (Exception ex) {
            Log.e("Notification_TAG", "onCreate: " + ex.toString());
            ex.printStackTrace();
        }

        // Read, increment and save under "CountMainActivity"; each creation of this activity adds
        // one, so a stored 4 becomes 5.
        SharedPrefs.save(this, "CountMainActivity", SharedPrefs.getInt(this, "CountMainActivity") + 1);

        TinyDB tinyDB = new TinyDB(this);
        // These flags are written again on every creation, under keys of "font_" plus each class's
        // canonical name.
        tinyDB.putBoolean("font_" + Normal.class.getCanonicalName(), true);
        tinyDB.putBoolean("font_" + FontStyle3.class.getCanonicalName(), true);
        tinyDB.putBoolean("font_" + FontStyle4.class.getCanonicalName(), true);
        tinyDB.putBoolean("font_" + FontStyle8.class.getCanonicalName(), true);

        handler = new Handler();
        // Waits 10 s off the main thread before opening MainActivity in place of the splash. Because
        // the start is in finally, it happens even if the sleep is interrupted, but not once this
        // splash is destroyed (left, or recreated on rotation).
        Thread timerThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (!isDestroyed()) {
                        Intent in = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(in);
                        // finish drops the splash from the back stack, so Back in MainActivity
                        // does not return here.
                        finish();
                    }
                }
            }
        };
        timerThread.start();

        textView = findViewById(R.id.privacy_policy);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a web URI hands the page to whatever app handles such links.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy"));
                startActivity(browserIntent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The launching intent's data URI, or null, is passed so that a link that opened the app
        // reaches the session.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener)
                .withData(this.getIntent() != null ? this.getIntent().getData() : null).init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // if activity is in foreground (or in backstack but partially visible) launch the same
        // activity will skip onStart, handle this case with reInit
        this.setIntent(intent);
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
    }
}
