/*
 * Robolectric tests of the subscribe screens, BillingManager, SubscriptionProvider and
 * AdMobProviderJava against the BillingClient stub, which completes a flow only for purchases a
 * test marks as owned. The owned list is static, so ownNothing empties it after each test. Premium
 * state is read back through SomeApp.getPremium with the screen as context, and idling the main
 * looper lets the stub's posted callbacks run before each check.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.cynorix.moby.fancy.fonts.cool.R;
import com.cynorix.moby.fancy.fonts.cool.SomeApp;
import com.cynorix.moby.fancy.fonts.cool.activity.MainActivity;
import com.cynorix.moby.fancy.fonts.cool.activity.MainScreenTest;
import com.cynorix.moby.fancy.fonts.cool.activity.SubscribeActivity;
import com.cynorix.moby.fancy.fonts.cool.activity.SubscribeActivityMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Subscriptions through the billing stand-in, and the rewarded ad. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * A plain instance, used only to call getPremium with a given context.
     */
    final SomeApp app = new SomeApp();

    @After
    public void ownNothing() {
        BillingClient.setOwnedPurchasesForTest();
    }

    SubscribeActivityMain openSubscribe() {
        SubscribeActivityMain screen = Robolectric.buildActivity(SubscribeActivityMain.class).setup().get();
        // Lets the posted connection callback run, so purchases owned at connect are applied
        // before the screen is returned.
        MainScreenTest.idle(0);
        return screen;
    }

    void buy(Activity screen, int button) {
        screen.findViewById(button).performClick();
        MainScreenTest.idle(0);
        // Every buy leaves the screen by starting MainActivity, whether the flow was paid or
        // cancelled.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscribeScreenEndsUnpaidAndOpensMain() {
        SubscribeActivityMain screen = openSubscribe();
        // With nothing owned, each flow ends USER_CANCELED and premium stays false.
        assertFalse(app.getPremium(screen));
        buy(screen, R.id.week_subs);
        assertFalse(app.getPremium(screen));
        buy(screen, R.id.year_subs);
        assertFalse(app.getPremium(screen));
    }

    @Test
    public void anOwnedSubscriptionMakesPremiumOnConnectAndThroughItsFlow() {
        // Only the monthly sku is owned: connecting grants premium, the cancelled weekly flow
        // clears it, and the monthly flow grants it again.
        BillingClient.setOwnedPurchasesForTest(new Purchase("month_vip_ff", "token", false));
        SubscribeActivityMain screen = openSubscribe();
        assertTrue(app.getPremium(screen));
        buy(screen, R.id.week_subs);
        assertFalse(app.getPremium(screen));
        buy(screen, R.id.month_subs);
        assertTrue(app.getPremium(screen));
    }

    @Test
    public void alreadyOwnedKeepsPremium() {
        SubscribeActivityMain screen = openSubscribe();
        // ITEM_ALREADY_OWNED with a null purchase list still counts as premium.
        new BillingManager(screen).onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, ""), null);
        assertTrue(app.getPremium(screen));
    }

    @Test
    public void subscribeActivityShowsTheWeeklyImage() {
        SubscribeActivity screen = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.week_subs_image) instanceof ImageView);
    }

    @Test
    public void providerAcknowledgesPostsWeeklyDetailsAndTellsOfAPurchase() {
        Purchase weekly = new Purchase("week_vip_ff", "token", false);
        BillingClient.setOwnedPurchasesForTest(weekly);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SubscriptionProvider provider = new SubscriptionProvider(host);
        // A one-slot array lets the lambda record the call; it returns Unit.INSTANCE because the
        // listener is a Kotlin function type.
        boolean[] told = {false};
        provider.setSubscriptionListener(() -> {
            told[0] = true;
            return Unit.INSTANCE;
        });
        MainScreenTest.idle(0);
        // The provider acknowledged the owned weekly purchase by its token, which the stub
        // records, and posted the weekly details to its live data.
        assertTrue(weekly.isAcknowledged());
        assertEquals("week_vip_ff", provider.getSubscriptionSkuDetailsLiveData().getValue().getSku());
        provider.startSubscriptionMonth(host);
        MainScreenTest.idle(0);
        // The monthly flow is not owned, so the listener is not told; the owned weekly flow does
        // tell it.
        assertFalse(told[0]);
        provider.startSubscriptionWeak(host);
        MainScreenTest.idle(0);
        assertTrue(told[0]);
    }

    @Test
    public void rewardedAdIsHeldOnceLoadedAndClearedWhenShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobProviderJava ads = new AdMobProviderJava();
        ads.loadAd(host);
        // The ad is still null right after loadAd and is set only once the looper runs the load
        // callback; showing it clears the reference.
        assertNull(ads.mRewardedAd);
        MainScreenTest.idle(0);
        assertNotNull(ads.mRewardedAd);
        ads.showLoadAd(host);
        MainScreenTest.idle(0);
        assertNull(ads.mRewardedAd);
    }
}
