// Stand-in for the Google Play Billing Library (com.android.billingclient.api): plain, no network; owns nothing unless a test says so.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Connects at once and owns nothing (unpaid) unless a test calls setOwnedPurchasesForTest.
 * A billing flow ends unpaid (USER_CANCELED, no purchases) unless its sku is owned.
 */
public class BillingClient {
    public interface SkuType {
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
    }

    private static final List<Purchase> OWNED = new ArrayList<>();

    /** Test hook: the purchases every client owns from now on (none by default). */
    public static synchronized void setOwnedPurchasesForTest(Purchase... purchases) {
        OWNED.clear();
        OWNED.addAll(Arrays.asList(purchases));
    }

    private static synchronized Purchase owned(String sku, String token) {
        for (Purchase p : OWNED) {
            if ((sku != null && sku.equals(p.getSku())) || (token != null && token.equals(p.getPurchaseToken()))) return p;
        }
        return null;
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(ok(), new ArrayList<>(OWNED));
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        Purchase p = owned(null, params.purchaseToken);
        if (p != null) p.acknowledged = true;
        post(() -> ackListener.onAcknowledgePurchaseResponse(ok()));
    }

    /**
     * Always OK here; the real client reports whether the device's Play Store supports the
     * feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        return ok();
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        // Every requested sku gets the fixed price "$1.99" here, unlike the real client, which
        // returns details only for products set up for the app.
        for (String sku : params.skus) details.add(new SkuDetails(sku, "$1.99", params.type));
        post(() -> detailsListener.onSkuDetailsResponse(ok(), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase p = owned(params.skuDetails.getSku(), null);
        post(() -> {
            if (listener == null) return;
            if (p != null) {
                List<Purchase> bought = new ArrayList<>();
                bought.add(p);
                listener.onPurchasesUpdated(ok(), bought);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "unpaid"), null);
            }
        });
        return ok();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing here; in the real library build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
