// Plain stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt here): only what the app calls.
package com.applovin.mediation.nativeAds.adPlacer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

/** Places no ads here, so its listener is never called. */
public class MaxAdPlacer {

    public interface Listener {
        void onAdLoaded(int position);

        void onAdRemoved(int position);

        void onAdClicked(MaxAd ad);

        void onAdRevenuePaid(MaxAd ad);
    }

    private MaxNativeAdViewBinder binder;
    private Listener listener;

    MaxAdPlacer() {
    }

    public void setNativeAdViewBinder(MaxNativeAdViewBinder binder) {
        this.binder = binder;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }
}
