/*
 * Converts pixels to dp by dividing by screen density and rounding. For example, 300 px at density
 * 2.0 gives 150.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.content.Context;

public class Measure {
    public static int pxToDp(int px, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }
}
