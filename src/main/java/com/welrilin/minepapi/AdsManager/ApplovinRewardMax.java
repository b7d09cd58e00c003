/*
 * Shows AppLovin MAX rewarded ads on request, with this object as their listener. Each
 * showRewardAd call fetches the rewarded ad object for the unit id, points its listener here and
 * loads it. When the load succeeds the listener shows the ad at once. On display it clears
 * Dashboard.resumeStop. The reward callback only logs, so any crediting happens elsewhere.
 */
package com.welrilin.minepapi.AdsManager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.welrilin.minepapi.Fragments.Dashboard;

/**
 * AppLovin MAX rewarded ads. initializeSdk() also serves the MAX banners. showRewardAd loads the ad
 * for the given unit id and shows it once it is loaded. The context must be an Activity.
 */
public class ApplovinRewardMax implements MaxRewardedAdListener {

    private static final String TAG = "ApplovinRewardMax";
    private final Context context;
    /**
     * Held so that onAdLoaded can show the ad last requested.
     */
    private MaxRewardedAd rewardedAd;

    public ApplovinRewardMax(Context context) {
        this.context = context;
    }

    public void initializeSdk() {
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context, configuration -> Log.d(TAG, "AppLovin SDK initialized."));
    }

    public void showRewardAd(String unitId) {
        // The ad is obtained with getInstance rather than a constructor. The cast requires an
        // Activity context.
        rewardedAd = MaxRewardedAd.getInstance(unitId, (Activity) context);
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d(TAG, "Rewarded ad was loaded.");
        // Shows the ad directly, because this callback means the load succeeded.
        rewardedAd.showAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d(TAG, "Rewarded ad failed to load: " + adUnitId);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d(TAG, "Rewarded ad displayed.");
        // Unlike the interstitial listener, this resets no click counter.
        Dashboard.resumeStop = false;
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "Rewarded ad failed to display.");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.d(TAG, "Rewarded ad hidden.");
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    /**
     * The video start and completion callbacks are left empty; the interface requires them.
     */
    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        // Only logs; nothing is credited here.
        Log.d(TAG, "The user earned the reward.");
    }
}
