// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): plain, no network.
package com.google.android.gms.ads;

/** Only used as a field type. */
public class InterstitialAd {}
