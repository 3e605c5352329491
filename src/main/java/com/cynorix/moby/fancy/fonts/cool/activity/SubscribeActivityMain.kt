/*
 * Shows the subscription screen and ties its three plan rows to a BillingManager, so that each tap
 * opens the store purchase flow for that plan. The billing connection is started in onCreate,
 * before any row can be tapped, so the stored premium flag is refreshed from owned subscriptions
 * as soon as the screen opens.
 */
package com.cynorix.moby.fancy.fonts.cool.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.cynorix.moby.fancy.fonts.cool.R
import com.cynorix.moby.fancy.fonts.cool.utils.BillingManager
import com.cynorix.moby.fancy.fonts.cool.utils.SubscriptionProvider

class SubscribeActivityMain:AppCompatActivity() {
    private lateinit var billingManager: BillingManager
    lateinit var subscriptionProvider: SubscriptionProvider
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe)

        // Setup subscription events
        billingManager = BillingManager(this)
        // Connects asynchronously. When setup finishes, the premium flag is rewritten from the
        // subscriptions the account currently owns.
        billingManager.createBillingClient()
        subscriptionProvider = SubscriptionProvider(this)
        // The week, month and year rows differ only in which BillingManager start method they
        // call. Each start method passes this activity along to host the purchase screen.
        findViewById<RelativeLayout>(R.id.week_subs).setOnClickListener {
            billingManager.startSubscriptionWeak(this@SubscribeActivityMain)
        }

        findViewById<RelativeLayout>(R.id.month_subs).setOnClickListener {
            billingManager.startSubscriptionMonth(this@SubscribeActivityMain)
        }
        findViewById<RelativeLayout>(R.id.year_subs).setOnClickListener {
            billingManager.startSubscriptionYear(this@SubscribeActivityMain)
        }

    }

}
