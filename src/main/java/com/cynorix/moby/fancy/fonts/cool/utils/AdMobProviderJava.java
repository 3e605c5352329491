/*
 * Loads one rewarded ad at a time and shows it over an activity. loadAd requests an ad
 * asynchronously with the shared AdRequest and stores the result in mRewardedAd, or null on
 * failure; showLoadAd attaches full-screen callbacks and then shows the ad. Callers must let
 * loadAd finish before calling showLoadAd, and must load again after each show.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobProviderJava {

    AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Holds the last loaded ad. Only the load callbacks set it, and it is cleared once the ad has
     * been shown, so a loaded ad is shown at most once.
     */
    RewardedAd mRewardedAd;

    public void loadAd(Context context) {
        RewardedAd.load(context, "ca-app-pub-3940256099942544/5224354917",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("Error Rewarded", loadAdError.getMessage());
                        // A failed load clears any earlier ad, so a later show call finds null.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d("RewardedAd Loaded", "onAdFailedToLoad");
                    }
                });
    }

    /**
     * Shows the loaded ad over the activity. If mRewardedAd is null, this throws
     * NullPointerException.
     */
    public void showLoadAd(Activity activity) {
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("shown", "Ad was show");
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("Falied", "Ad failed to show.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("dismissed", "'Ad was dismissed.");

                    }
                });
        // The reward is only logged; nothing here grants the user anything.
        mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d("rewarded", "User earned the reward.");
            }
        });
    }
}
