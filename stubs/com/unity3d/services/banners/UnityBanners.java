// Plain stand-in for the banners of the Unity Ads SDK (an ad service that is not rebuilt here): only what the app calls.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** loadBanner() hands the listener a plain, empty banner view on the main looper. */
public class UnityBanners {

    private static IUnityBannerListener bannerListener;

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        IUnityBannerListener listener = bannerListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onUnityBannerLoaded(placementId, new FrameLayout(activity));
            }
        });
    }
}
