/*
 * Shows AppLovin MAX interstitials on request. The class acts as the listener for the ads it
 * creates. Each showInterstitialAd call builds a new MaxInterstitialAd, registers itself as
 * listener and starts the load. When the listener hears the load succeed it shows the ad at once,
 * and on display it resets Dashboard.resumeStop and FragmentController.applovinIntClick.
 */
package com.welrilin.minepapi.AdsManager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Dashboard;

/**
 * AppLovin MAX interstitial ads. initializeSdk() also serves the MAX native ad placers.
 * showInterstitialAd loads the ad for the given unit id and shows it once it is loaded. The
 * context must be an Activity.
 */
public class ApplovinInterstitialMax implements MaxAdListener {

    private static final String TAG = "ApplovinInterstitialMax";
    private final Context context;
    /**
     * Kept in a field so that onAdLoaded can show it. Each request replaces it, so callbacks act
     * on the latest ad.
     */
    private MaxInterstitialAd interstitialAd;

    public ApplovinInterstitialMax(Context context) {
        this.context = context;
    }

    public void initializeSdk() {
        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context, configuration -> Log.d(TAG, "AppLovin SDK initialized."));
    }

    public void showInterstitialAd(String unitId) {
        // The cast fails unless context is an Activity.
        interstitialAd = new MaxInterstitialAd(unitId, (Activity) context);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d(TAG, "Interstitial ad was loaded.");
        // No readiness check is made here; the load callback is itself the signal.
        interstitialAd.showAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d(TAG, "Interstitial ad failed to load: " + adUnitId);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d(TAG, "Interstitial ad displayed.");
        Dashboard.resumeStop = false;
        // Zeroes the shared interstitial counter once an ad is on screen.
        FragmentController.applovinIntClick = 0;
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "Interstitial ad failed to display.");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Hiding only logs; no next ad is preloaded.
        Log.d(TAG, "Interstitial ad hidden.");
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }
}
