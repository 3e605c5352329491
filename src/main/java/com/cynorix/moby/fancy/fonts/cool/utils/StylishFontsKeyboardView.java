/*
 * Shows and types the current font's glyphs in place of the plain letters a to z. Labels are
 * rewritten whenever a keyboard is set or all keys are invalidated, reading the shift state from
 * the keyboard and the font from StylishFontService.INSTANCE. The wrapped action listener turns a
 * letter key into an onText call carrying that glyph, then relabels. The relabel lets a shift that
 * the listener turned off show at once.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.cynorix.moby.fancy.fonts.cool.service.StylishFontService;

/**
 * Keyboard view whose letter keys (codes 'a' to 'z') show and type the current font's glyphs.
 */
public class StylishFontsKeyboardView extends KeyboardView {

    public StylishFontsKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StylishFontsKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static boolean isLetter(int code) {
        // Only lowercase ASCII codes count; digits, punctuation and negative special codes pass
        // through untouched.
        return code >= 'a' && code <= 'z';
    }

    /**
     * The current font's glyph for a letter code, in the keyboard's shift state.
     */
    private static CharSequence glyph(Keyboard keyboard, int code) {
        // With no keyboard attached, glyphs are taken unshifted.
        boolean shifted = keyboard != null && keyboard.isShifted();
        // code - 'a' maps 'a'..'z' to 0..25. For example, 'q' gives 16, and Normal.letter(16,
        // true) is "Q".
        return StylishFontService.INSTANCE.getCurrentFont().letter(code - 'a', shifted);
    }

    private static void updateLabels(Keyboard keyboard) {
        if (keyboard == null) return;
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Keys with no codes are skipped, and only the first code of a key decides.
            if (key.codes != null && key.codes.length > 0 && isLetter(key.codes[0])) {
                key.label = glyph(keyboard, key.codes[0]);
            }
        }
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        // Labels are set before the keyboard is handed to the superclass, so its first draw
        // already shows glyphs.
        updateLabels(keyboard);
        super.setKeyboard(keyboard);
    }

    @Override
    public void invalidateAllKeys() {
        // getKeyboard() may be null here; updateLabels then does nothing.
        updateLabels(getKeyboard());
        super.invalidateAllKeys();
    }

    /**
     * A letter goes to the listener as onText with its glyph, then the keys are redrawn so a
     * one-shot shift released by the listener shows. Every other event passes through unchanged.
     */
    @Override
    public void setOnKeyboardActionListener(final OnKeyboardActionListener listener) {
        // A null listener is passed straight through rather than wrapped, so no wrapper ever calls
        // into null.
        if (listener == null) {
            super.setOnKeyboardActionListener(null);
            return;
        }
        super.setOnKeyboardActionListener(new OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
                listener.onPress(primaryCode);
            }

            @Override
            public void onRelease(int primaryCode) {
                listener.onRelease(primaryCode);
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                if (isLetter(primaryCode)) {
                    // For letters the listener's onKey is not called at all; it receives only the
                    // glyph text.
                    listener.onText(glyph(getKeyboard(), primaryCode));
                    invalidateAllKeys();
                } else {
                    // Every non-letter code, including KEYCODE_LANGUAGE_SWITCH (-101), reaches the
                    // listener unchanged.
                    listener.onKey(primaryCode, keyCodes);
                }
            }

            @Override
            public void onText(CharSequence text) {
                listener.onText(text);
            }

            @Override
            public void swipeLeft() {
                listener.swipeLeft();
            }

            @Override
            public void swipeRight() {
                listener.swipeRight();
            }

            @Override
            public void swipeDown() {
                listener.swipeDown();
            }

            @Override
            public void swipeUp() {
                listener.swipeUp();
            }
        });
    }
}
