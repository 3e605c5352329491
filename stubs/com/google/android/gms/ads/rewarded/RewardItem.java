// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): plain, no network.
package com.google.android.gms.ads.rewarded;

/** The reward a shown ad grants; the app reads none of its members. */
public interface RewardItem {
}
