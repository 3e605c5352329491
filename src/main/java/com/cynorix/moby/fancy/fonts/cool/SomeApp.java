/*
 * Application class that sets up multidex before anything else, then starts the Audience Network
 * ad SDK, the app's PreferenceManager and Branch when the process starts. It also reads and writes
 * a subscription type string and a premium flag in the private "premium" SharedPreferences file.
 * Those accessors reach the file through the Context passed in, not through this instance, so they
 * work even on a SomeApp created with new.
 */
package com.cynorix.moby.fancy.fonts.cool;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.cynorix.moby.fancy.fonts.cool.utils.PreferenceManager;
import com.facebook.ads.AudienceNetworkAds;

import io.branch.referral.Branch;

public class SomeApp extends MultiDexApplication {

    /**
     * Reassigned on every accessor call, so it holds only the most recently fetched file handle
     * and carries no state between calls.
     */
    SharedPreferences sPref;

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        PreferenceManager.init(getApplicationContext());

        Branch.enableLogging();
        Branch.getAutoInstance(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can load
        // by the time the SDKs start.
        MultiDex.install(this);
    }

    public void setType(String type, Application application) {

        sPref = application.getApplicationContext().getSharedPreferences("premium", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString("type", type);
        // apply updates memory at once and writes to disk in the background, so a getType right
        // after this returns the new value.
        ed.apply();
    }

    public String getType(Application application) {
        sPref = application.getApplicationContext().getSharedPreferences("premium", Context.MODE_PRIVATE);
        // Returns an empty string when no type was ever saved.
        return sPref.getString("type", "");
    }

    public void setPremium(Boolean premium, Context application) {
        sPref = application.getApplicationContext().getSharedPreferences("premium", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean("premium", premium);
        ed.apply();
    }

    public Boolean getPremium(Context application) {
        Log.d("app_premium_context", String.valueOf(application.getApplicationContext()));
        sPref = application.getApplicationContext().getSharedPreferences("premium", Context.MODE_PRIVATE);
        Log.d("app_premium", String.valueOf(sPref.getBoolean("premium", false)));
        // Returns false when the flag was never set; the value is read once for the log and again
        // for the result.
        return sPref.getBoolean("premium", false);
    }
}
