package com.cynorix.moby.fancy.fonts.cool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags in the default shared preferences, the one store that the app and the keyboard
 * service both read.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        // Fully qualified: this package has its own PreferenceManager.
        preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once, so a read right after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * False when the key was never stored.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
