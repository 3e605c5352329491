/*
 * Wraps the Play Billing client so the app can look up, buy and acknowledge subscriptions.
 * Construction opens the billing connection; once setup succeeds it first acknowledges any
 * existing weekly purchase, then loads product details for all three plans and publishes the
 * weekly plan's details through a LiveData. The three start methods each query one plan and open
 * the purchase screen, and new purchases come back through the purchases-updated listener. That
 * listener notifies the one registered callback and acknowledges the purchase. The billing client
 * is built in init and shared by every method.
 */
package com.cynorix.moby.fancy.fonts.cool.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class SubscriptionProvider(var context: Context) {

    /**
     * Single callback run when a purchase update contains a bought item; setting a new one
     * replaces the old.
     */
    private var hasSubscriptionListener: (() -> Unit)? = null
    private var prefs: PreferencesHelper? = null
    /**
     * Receives the weekly plan's details, or null if that plan was not returned, once the startup
     * query finishes.
     */
    var subscriptionSkuDetailsLiveData: MutableLiveData<SkuDetails?> = MutableLiveData()

    /**
     * Last weekly plan details from the startup query, read later by getPrice.
     */
    private var subscriptionSkuDetails: SkuDetails? = null

    private lateinit var billingClient: BillingClient

    /**
     * Receives results of purchase flows started by the start methods.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (!purchases.isNullOrEmpty()) {
                    // The callback fires if any item is PURCHASED, even when it is not the first
                    // in the list.
                    if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                        hasSubscriptionListener?.invoke()
                    }
                    // Only the first purchase in the list is handed on for acknowledgement.
                    handlePurchase(purchases[0])

                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {

            }
        }

    init {
        Log.i("SUBSCIPTIONTEST", "init")
        // Pending purchases are enabled on the builder, and this listener gets every purchase
        // result from the flows launched below.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.i("SUBSCIPTIONTEST", "onBillingSetupFinished")
                try {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.i("SUBSCIPTIONTEST", "responseOK")
                        // Existing purchases are checked before product details are requested, and
                        // both happen only after a successful setup.
                        checkExistInAppPurchase()
                        setupFinished()
                    }
                }catch (ex: IndexOutOfBoundsException) {
                    // An IndexOutOfBoundsException from either call is caught here, so any work
                    // after the throwing call is skipped.
                    ex.fillInStackTrace()
                }
            }

            // Only logs; nothing here starts a new connection.
            override fun onBillingServiceDisconnected() {
                Log.i("SUBSCIPTIONTEST", "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Loads details for all three plans in one request but keeps only the weekly one.
     */
    private fun setupFinished() {
        Log.i("SUBSCIPTIONTEST", "setupFinished")
        val skuList: MutableList<String> = ArrayList()
        skuList.add(SUBSCRIPTION_WEAK)
        skuList.add(SUBSCRIPTION_MONTH)
        skuList.add(SUBSCRIPTION_YEAR)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            Log.i("SUBSCIPTIONTEST", "onSkuDetailsResponse")
            Log.i("SUBSCIPTIONTEST", billingResult.toString())
            Log.i("SUBSCIPTIONTEST", skuDetailsList.toString())
            // A null list or no weekly match both leave the details null, e.g. a list holding only
            // the monthly and yearly plans gives null.
            subscriptionSkuDetails = skuDetailsList?.filter { it.sku == SUBSCRIPTION_WEAK }?.firstOrNull()
            // postValue is used because this callback may not run on the main thread.
            subscriptionSkuDetailsLiveData.postValue(subscriptionSkuDetails)
        }
    }


    /**
     * Looks for a weekly subscription the store already knows of, so a purchase made earlier is
     * still acknowledged.
     */
    private fun checkExistInAppPurchase() {
        Log.i("SUBSCIPTIONTEST", "checkExistInAppPurchase")
        // Reads purchases synchronously from the client; the list may be null.
        val purchasesList = billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
        val subscription =
            purchasesList?.firstOrNull { it.sku == SUBSCRIPTION_WEAK }
        // Only a PURCHASED weekly subscription that is not yet acknowledged goes on, so pending or
        // already acknowledged ones are left alone.
        if (subscription != null && subscription.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!subscription.isAcknowledged) {
                handlePurchase(subscription)
            }
        }
    }

    /**
     * Acknowledges a bought, unacknowledged purchase by its token; pending purchases fall through
     * untouched.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // The acknowledge result is ignored, so a failed call is not retried here.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {}
            }
        }
    }

    private fun hasSubscription(hasSubscription: Boolean) {
        prefs?.hasSubscription = hasSubscription
    }

    /**
     * Returns null whenever no preferences helper has been assigned.
     */
    fun checkHasSubscription(): Boolean? {
        return prefs?.hasSubscription
    }

    /**
     * Buys the weekly plan; the monthly and yearly methods below differ only in the product id.
     */
    fun startSubscriptionWeak(activity: Activity) {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(SUBSCRIPTION_WEAK)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // Checks subscription support before any query, so unsupported devices get a message
        // instead of a flow.
        val featureSupport = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (featureSupport.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val builder = BillingFlowParams.newBuilder()
                    val flowParams =
                        builder.setSkuDetails(skuDetailsList!![0]).build()
                    // The result comes back through purchasesUpdatedListener, not here.
                    billingClient.launchBillingFlow(activity, flowParams)
                } else {
                    Toast.makeText(context, " Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()

                }
            }
        } else {
            Toast.makeText(
                context,
                "Sorry Subscription not Supported. Please Update Play Store",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun startSubscriptionMonth(activity: Activity) {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(SUBSCRIPTION_MONTH)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        val featureSupport = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (featureSupport.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val builder = BillingFlowParams.newBuilder()
                    val flowParams =
                        builder.setSkuDetails(skuDetailsList!![0]).build()
                    billingClient.launchBillingFlow(activity, flowParams)
                } else {
                    Toast.makeText(context, " Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()

                }
            }
        } else {
            Toast.makeText(context, "Sorry Subscription not Supported. Please Update Play Store", Toast.LENGTH_SHORT).show()
        }
    }

    fun startSubscriptionYear(activity: Activity) {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(SUBSCRIPTION_YEAR)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        val featureSupport = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (featureSupport.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val builder = BillingFlowParams.newBuilder()
                    val flowParams =
                        builder.setSkuDetails(skuDetailsList!![0]).build()
                    billingClient.launchBillingFlow(activity, flowParams)
                } else {
                    Toast.makeText(context, " Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()

                }
            }
        } else {
            Toast.makeText(context, "Sorry Subscription not Supported. Please Update Play Store", Toast.LENGTH_SHORT).show()
        }
    }

    fun setSubscriptionListener(onSubscription: () -> Unit ) {
        hasSubscriptionListener = onSubscription
    }

    /**
     * Builds a fresh LiveData on each call holding the weekly price as it is now; before the
     * startup query finishes the posted value is null.
     */
    fun getPrice(): MutableLiveData<String> {
        val priceLiveData = MutableLiveData<String>()
        priceLiveData.postValue(subscriptionSkuDetails?.price)
        return priceLiveData
    }

    /**
     * Product ids sent to the store; the startup query and checkExistInAppPurchase match on the
     * weekly id.
     */
    companion object {
        private const val SUBSCRIPTION_WEAK = "week_vip_ff"
        private const val SUBSCRIPTION_MONTH = "month_vip_ff"
        private const val SUBSCRIPTION_YEAR = "year_vip_ff"
    }

}
