// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): plain, no network.
package com.google.android.gms.ads;

/** Never produced here: loads always succeed. */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
