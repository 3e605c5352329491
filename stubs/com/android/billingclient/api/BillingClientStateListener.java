// Stand-in for the Google Play Billing Library (com.android.billingclient.api): plain, no network; owns nothing unless a test says so.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
