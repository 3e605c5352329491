/*
 * Holds ad unit identifiers as public static strings that the ad code reads when it builds its
 * requests.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

public class Constant {
    public static String Full_screenAdsID = "YOUR_PLACEMENT_ID";
    public static String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String NATIVE_ID = "YOUR_PLACEMENT_ID";
}
