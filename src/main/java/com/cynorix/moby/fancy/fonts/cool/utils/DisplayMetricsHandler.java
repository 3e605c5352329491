/*
 * Returns the screen width in pixels from the system Resources' display metrics, not from any
 * activity's.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.content.res.Resources;

public class DisplayMetricsHandler {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
