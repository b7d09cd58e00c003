/*
 * Shows Audience Network interstitials on request. Each showInterstitialAd call creates a new
 * InterstitialAd for the placement id and passes an inline listener through the load config. On a
 * successful load the listener shows the ad. On display it clears Dashboard.resumeStop and zeroes
 * FragmentController.facebookIntClick.
 */
package com.welrilin.minepapi.AdsManager;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Dashboard;

/**
 * Audience Network interstitials. showInterstitialAd loads the ad for the given placement id and
 * shows it once it is loaded.
 */
public class FacebookInterstitialAds {

    private static final String TAG = "FacebookInterstitialAds";
    private final Context context;
    /**
     * The field lets the listener reach the ad it must show. A newer request overwrites it.
     */
    private InterstitialAd interstitialAd;

    public FacebookInterstitialAds(Context context) {
        this.context = context;
    }

    public void initializeSDK() {
        // Starts the Audience Network SDK, which the reward class starts the same way.
        AudienceNetworkAds.initialize(context);
    }

    public void showInterstitialAd(String placementId) {
        interstitialAd = new InterstitialAd(context, placementId);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d(TAG, "Interstitial ad displayed.");
                Dashboard.resumeStop = false;
                // Zeroes the shared Facebook interstitial counter only once an ad is really shown.
                FragmentController.facebookIntClick = 0;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Load failures arrive here and are only logged; nothing is retried.
                Log.d(TAG, "Interstitial ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded.");
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener has to go in through the load config, since it is not set on the ad itself.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(listener)
                .build());
    }
}
