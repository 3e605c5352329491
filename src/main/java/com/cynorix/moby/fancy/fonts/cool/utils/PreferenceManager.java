/*
 * getInstance returns null until init has run, so every caller depends on init being called first.
 * Each init call replaces the instance. putString uses apply(), which updates the in-memory values
 * at once and writes to disk in the background.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * App-wide string store in "app_preferences", set up once by the application through init.
 */
public class PreferenceManager {
    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Keeping the application context stops the singleton from holding an activity alive.
        instance = new PreferenceManager(context.getApplicationContext());
    }

    public static PreferenceManager getInstance() {
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @NonNull
    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }
}
