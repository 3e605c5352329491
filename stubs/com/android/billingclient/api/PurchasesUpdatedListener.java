// Stand-in for the Google Play Billing Library (com.android.billingclient.api): plain, no network; owns nothing unless a test says so.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when nothing was bought. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
