/*
 * Wraps a Play Billing client to sell three subscription plans and to keep a premium flag, held
 * through SomeApp, in step with what the account owns. The client is built in init with this
 * object as its purchase listener, and createBillingClient must then be called to connect. On a
 * successful connection it checks owned subscriptions, acknowledges active ones and sets the flag.
 * Each start method checks that subscriptions are supported, looks up its single product and
 * launches the purchase screen. The outcome arrives in onPurchasesUpdated, which updates the flag
 * and opens MainActivity.
 */
package com.cynorix.moby.fancy.fonts.cool.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.cynorix.moby.fancy.fonts.cool.SomeApp
import com.cynorix.moby.fancy.fonts.cool.activity.MainActivity

class BillingManager(context: Context) : PurchasesUpdatedListener {
    var context: Context
    /**
     * Product ids requested by the start methods and compared against purchase.sku in
     * isActivePurchase.
     */
    private val SUBSCRIPTION_WEAK = "week_vip_ff"
    private val SUBSCRIPTION_MONTH = "month_vip_ff"
    private val SUBSCRIPTION_YEAR = "year_vip_ff"
    /**
     * Every premium-flag read and write goes through this instance, with context passed on each
     * call.
     */
    private val app = SomeApp()

    private lateinit var billingClient: BillingClient

    init {
        this.context = context
        // The library requires pending purchases to be enabled before build. Passing this as the
        // listener routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this.context)
            .enablePendingPurchases()
            .setListener(this).build()
    }

    fun createBillingClient() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d("BillingResponseCode", billingResult.responseCode.toString())
                var value = 0
                Log.d("BillingManager", value.toString())
                try {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // This is a local lookup of subscriptions the account owns, and its list
                        // may be null.
                        val owned = billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
                        // A null list makes any() yield null, and null == true is false, so the
                        // result is not premium. One matching purchase, such as an active month
                        // plan, is enough for true.
                        val active = owned?.any {
                            isActivePurchase(it, SUBSCRIPTION_WEAK) ||
                                    isActivePurchase(it, SUBSCRIPTION_MONTH) ||
                                    isActivePurchase(it, SUBSCRIPTION_YEAR)
                        } == true
                        app.setPremium(active, context)
                    } else {
                        // Any setup result other than OK clears the premium flag.
                        app.setPremium(false, context)
                    }
                } catch (exp: IndexOutOfBoundsException) {
                    exp.fillInStackTrace()
                    app.setPremium(false, context)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Returns true only when the purchase is for the given product and is in the PURCHASED state,
     * so pending purchases return false. Callers chain this with ||, so for a month purchase the
     * week check fails on the product id, the month check succeeds and acknowledges, and the year
     * check is never evaluated.
     */
    private fun isActivePurchase(purchase: Purchase, sku: String): Boolean {
        if (purchase.sku != sku || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return false
        }
        // Play refunds subscriptions that are not acknowledged within three days. The
        // acknowledgement is sent without waiting, and its result is ignored.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(params) { }
        }
        return true
    }

    /**
     * Only the first purchase in the list is examined. For example, a user who cancels gets a null
     * list, so all three plan checks are skipped, USER_CANCELED sets the flag to false and
     * MainActivity still opens.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // The null test comes first so that purchases[0] is never read from a null list. The empty
        // if branch leaves all the work to else, which runs only for an active plan purchase with
        // an OK result.
        if ((purchases == null) || !isActivePurchase(purchases[0], SUBSCRIPTION_WEAK) || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        } else {
            app.setPremium(true, context)
        }
        if ((purchases == null) || !isActivePurchase(purchases[0], SUBSCRIPTION_MONTH) || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        } else {
            app.setPremium(true, context)
        }
        if ((purchases == null) || !isActivePurchase(purchases[0], SUBSCRIPTION_YEAR) || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        } else {
            app.setPremium(true, context)
        }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            app.setPremium(false, context)
        }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            app.setPremium(false, context)
        }
        // When the store reports the product as already owned, the flag is raised if it is not set
        // yet.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (!app.getPremium(context)) {
                app.setPremium(true, context)
            }
        }

        // This runs after every purchase result, including cancellations and errors.
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * The week plan flow: check that subscriptions are supported, fetch details for the one
     * product id, then launch the purchase screen.
     */
    fun startSubscriptionWeak(activity: Activity) {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(SUBSCRIPTION_WEAK)
        val params = SkuDetailsParams
            .newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // This is a synchronous check. Any code other than OK shows the update-the-store message,
        // and nothing is queried.
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val builder = BillingFlowParams
                        .newBuilder()
                    // Only one product id was requested, so the first details entry is the plan to
                    // buy.
                    val flowParams = builder.setSkuDetails(skuDetailsList!![0]).build()
                    // The activity hosts the store's purchase UI. The outcome is delivered to
                    // onPurchasesUpdated, not returned here.
                    billingClient.launchBillingFlow(activity, flowParams)
                } else {
                    Toast.makeText(
                        context,
                        " Error " + billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                    ).show()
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

    /**
     * Same steps as startSubscriptionWeak, using the month product id.
     */
    fun startSubscriptionMonth(activity: Activity) {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(SUBSCRIPTION_MONTH)
        val params = SkuDetailsParams
            .newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val builder = BillingFlowParams
                        .newBuilder()
                    val flowParams = builder.setSkuDetails(skuDetailsList!![0]).build()
                    billingClient.launchBillingFlow(activity, flowParams)
                } else {
                    Toast.makeText(
                        context,
                        " Error " + billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                    ).show()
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

    /**
     * Same steps as startSubscriptionWeak, using the year product id.
     */
    fun startSubscriptionYear(activity: Activity) {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(SUBSCRIPTION_YEAR)
        val params = SkuDetailsParams
            .newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val builder = BillingFlowParams
                        .newBuilder()
                    val flowParams = builder.setSkuDetails(skuDetailsList!![0]).build()
                    billingClient.launchBillingFlow(activity, flowParams)
                } else {
                    Toast.makeText(
                        context,
                        " Error " + billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                    ).show()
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
}
