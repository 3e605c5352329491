/*
 * Keeps the keyboard's own state (an ad counter, review and last-used dates, a keyboard-use
 * counter, changed and unlocked flags, the font index and a language code) in one private
 * preferences file. The constructor opens the file once, and every getter and setter works through
 * that shared handle. Each getter supplies a fixed default when its key was never written. Each
 * setter opens its own editor and calls apply(), so the in-memory value changes at once and the
 * disk write follows in the background.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Keyboard state kept in the private file "keyboard_preferences". Dates are stored as epoch
 * milliseconds.
 */
public class SharedPreferenceProvider {
    /**
     * SharedPrefs and TinyDB use other files, so a key written here is not seen through them.
     */
    private static final String PREFS_NAME = "keyboard_preferences";
    private static final String ADS_COUNT = "ads_count";
    private static final String REVIEW_PROMPT_DATE = "review_prompt_date";
    private static final String LAST_USED_DATE = "last_used_date";
    private static final String USED_KEYBOARD_COUNT = "used_keyboard_count";
    private static final String KEYBOARD_CHANGED = "keyboard_changed";
    private static final String KEYBOARD_UNLOCKED = "keyboard_unlocked";
    private static final String CURRENT_FONT_INDEX = "current_font_index";
    private static final String LANGUAGE = "language";

    private final SharedPreferences preferences;

    public SharedPreferenceProvider(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getADS_COUNT() {
        // 0 until first stored. MainActivity counts page changes here: after pages 2, 1 and 3 it
        // reads 3, and returning to page 0 resets it to 0.
        return preferences.getInt(ADS_COUNT, 0);
    }

    public void setADS_COUNT(int count) {
        preferences.edit().putInt(ADS_COUNT, count).apply();
    }

    /**
     * new Date(-1) until a date is stored, which the service reads as "never prompted".
     */
    public Date getReviewPromptDate() {
        // Stored as a long. A date set to exactly -1 ms would be indistinguishable from the
        // default.
        return new Date(preferences.getLong(REVIEW_PROMPT_DATE, -1L));
    }

    public void setReviewPromptDate(Date date) {
        // A null date throws NullPointerException at getTime() before anything is written.
        preferences.edit().putLong(REVIEW_PROMPT_DATE, date.getTime()).apply();
    }

    /**
     * new Date(0) until a date is stored.
     */
    public Date getLastUsedDate() {
        return new Date(preferences.getLong(LAST_USED_DATE, 0L));
    }

    public void setLastUsedDate(Date date) {
        preferences.edit().putLong(LAST_USED_DATE, date.getTime()).apply();
    }

    public int getUsedKeyboardCount() {
        return preferences.getInt(USED_KEYBOARD_COUNT, 0);
    }

    public void setUsedKeyboardCount(int count) {
        preferences.edit().putInt(USED_KEYBOARD_COUNT, count).apply();
    }

    /**
     * Read-side partner of isKeyboardChanged(boolean). Picking a theme on the Themes page sets it
     * to true.
     */
    public boolean getisKeyboardChanged() {
        return preferences.getBoolean(KEYBOARD_CHANGED, false);
    }

    /**
     * Setter, despite the name.
     */
    public void isKeyboardChanged(boolean changed) {
        preferences.edit().putBoolean(KEYBOARD_CHANGED, changed).apply();
    }

    /**
     * Setter, despite the name.
     */
    public void isKeyboardunlocked(boolean unlocked) {
        preferences.edit().putBoolean(KEYBOARD_UNLOCKED, unlocked).apply();
    }

    public int getCurrentFontIndex() {
        return preferences.getInt(CURRENT_FONT_INDEX, 0);
    }

    /**
     * Index into StylishFontService's fixed font order: setting order[4] as the current font
     * stores 4.
     */
    public void setCurrentFontIndex(int index) {
        preferences.edit().putInt(CURRENT_FONT_INDEX, index).apply();
    }

    /**
     * "eng" while no other language is stored.
     */
    public String getLanguage() {
        return preferences.getString(LANGUAGE, "eng");
    }
}
