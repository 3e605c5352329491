/*
 * Static helpers over a second private preferences file named "SharedPrefs", looked up through the
 * given Context on every call. They store ints and booleans and test for a key's presence; the app
 * keeps keys such as "CountMainActivity" and "IsGiveRate" here.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static final String PREFS_NAME = "SharedPrefs";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // Returns 0 for an absent key, so a stored 0 and no value look alike; contain() tells them
        // apart.
        return get(context).getInt(key, 0);
    }

    public static boolean contain(Context context, String key) {
        return get(context).contains(key);
    }

    public static void savePref(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
