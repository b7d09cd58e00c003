/*
 * Loads and shows AdMob rewarded and interstitial ads on demand. Each show call starts a fresh
 * load, and the load callback shows the ad as soon as it arrives, so nothing is cached between
 * calls. Both kinds share one full-screen callback, which clears the Dashboard.resumeStop flag
 * when an ad appears. The interstitial variant also zeroes FragmentController.admobIntClick.
 */
package com.welrilin.minepapi.AdsManager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Dashboard;

/**
 * AdMob rewarded and interstitial ads. Each show loads the ad for the given unit id and shows it
 * once it is loaded. The context must be an Activity to show an ad.
 */
public class AdmobBidding {

    private static final String TAG = "AdmobBidding";
    private final Context context;

    public AdmobBidding(Context context) {
        this.context = context;
    }

    /**
     * Starts the Mobile Ads SDK for this context.
     */
    public void initializeSDK() {
        MobileAds.initialize(context);
    }

    /**
     * Nothing is preloaded, so the ad appears after network latency, and a failure only logs.
     */
    public void showRewardAd(String unitId) {
        RewardedAd.load(context, unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "Rewarded ad failed to load: " + loadAdError);
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.d(TAG, "Rewarded ad was loaded.");
                rewardedAd.setFullScreenContentCallback(fullScreenCallback(false));
                // The cast throws ClassCastException unless context is an Activity. The reward
                // listener only logs and grants nothing here.
                rewardedAd.show((Activity) context, rewardItem -> Log.d(TAG, "The user earned the reward."));
            }
        });
    }

    public void showInterstitial(String unitId) {
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "Interstitial ad failed to load: " + loadAdError);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d(TAG, "Interstitial ad was loaded.");
                // true makes the shared callback also reset the interstitial click counter.
                interstitialAd.setFullScreenContentCallback(fullScreenCallback(true));
                interstitialAd.show((Activity) context);
            }
        });
    }

    /** While the ad is open the next onResume must not show another interstitial. */
    private FullScreenContentCallback fullScreenCallback(boolean interstitial) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad showed fullscreen content.");
                // resumeStop and the click counter are static flags shared with Dashboard and
                // FragmentController.
                Dashboard.resumeStop = false;
                if (interstitial) {
                    // Rewarded ads pass false, so they leave the interstitial counter untouched.
                    FragmentController.admobIntClick = 0;
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "Ad failed to show fullscreen content: " + adError);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Dismissal only logs; it neither reloads nor changes any flag.
                Log.d(TAG, "Ad dismissed fullscreen content.");
            }
        };
    }
}
