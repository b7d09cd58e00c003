/*
 * Shows Audience Network rewarded videos on request. Each showReward call builds a new
 * RewardedVideoAd for the placement id and loads it with an inline listener passed through the
 * load config. The listener shows the video as soon as it loads. Dashboard.resumeStop is cleared
 * when the impression is logged rather than on display. Completion and close only log.
 */
package com.welrilin.minepapi.AdsManager;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.welrilin.minepapi.Fragments.Dashboard;

/**
 * Audience Network rewarded videos. initializeSDK() also serves the Facebook banners. showReward
 * loads the video for the given placement id and shows it once it is loaded.
 */
public class FacebookRewardAds {

    private static final String TAG = "FacebookRewardAds";
    private final Context context;
    /**
     * Held so the listener can show the video last requested.
     */
    private RewardedVideoAd rewardedVideoAd;

    public FacebookRewardAds(Context context) {
        this.context = context;
    }

    public void initializeSDK() {
        AudienceNetworkAds.initialize(context);
    }

    public void showReward(String placementId) {
        rewardedVideoAd = new RewardedVideoAd(context, placementId);
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Load errors only log, and no retry is made.
                Log.d(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Rewarded video ad is loaded.");
                rewardedVideoAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded video ad impression logged.");
                // resumeStop is cleared on the impression callback, since this listener has no
                // display callback.
                Dashboard.resumeStop = false;
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Completion only logs; no reward is credited here.
                Log.d(TAG, "Rewarded video completed.");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed.");
            }
        };
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(listener)
                .build());
    }
}
