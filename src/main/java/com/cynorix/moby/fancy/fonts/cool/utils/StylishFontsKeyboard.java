package com.cynorix.moby.fancy.fonts.cool.utils;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * Letter keyboard of the fonts keyboard, loaded from an XML layout.
 */
public class StylishFontsKeyboard extends Keyboard {
    // Code of the globe key in the letter layouts.
    public static final int KEYCODE_LANGUAGE_SWITCH = -101;

    public StylishFontsKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
