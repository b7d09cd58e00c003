/*
 * Loads a Unity interstitial for a placement on each showInterstitial call and shows it from the
 * load callback, so nothing appears until a load succeeds, and a failed load or show is only
 * logged. initializeSDK starts the Unity Ads SDK with test mode off. All shows share one show
 * listener, which sets the static Dashboard.resumeStop to false and
 * FragmentController.unityIntClick to 0 when a show starts.
 */
package com.welrilin.minepapi.AdsManager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Dashboard;

/**
 * Unity interstitials. initializeSDK() also serves the Unity banners. showInterstitial loads the
 * ad for the given placement id and shows it once it is loaded. The context must be an Activity.
 */
public class UnityInterstitialBidding {

    private static final String TAG = "UnityInterstitialBidding";
    /**
     * Used both to initialize and to show. It is cast to Activity only once an ad has loaded, so a
     * context of another kind fails then rather than at construction.
     */
    private final Context context;

    public UnityInterstitialBidding(Context context) {
        this.context = context;
    }

    public void initializeSDK(String unityGameId) {
        UnityAds.initialize(context, unityGameId, false);
    }

    public void showInterstitial(String placementId) {
        UnityAds.load(placementId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d(TAG, "Interstitial ad was loaded: " + placementId);
                // The callback's placementId is the one that loaded and shadows the method
                // parameter. Each call builds a new load listener but reuses the one showListener.
                UnityAds.show((Activity) context, placementId, new UnityAdsShowOptions(), showListener);
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d(TAG, "Interstitial ad failed to load: " + placementId + " [" + error + "] " + message);
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this is set before any load callback
     * can reach it.
     */
    private final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.d(TAG, "Interstitial ad failed to show: " + placementId + " [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.d(TAG, "Interstitial ad started: " + placementId);
            Dashboard.resumeStop = false;
            FragmentController.unityIntClick = 0;
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.d(TAG, "Interstitial ad finished: " + placementId + " " + state);
        }
    };
}
