// Plain stand-in for the Facebook Audience Network SDK (an ad service that is not rebuilt here): only what the app calls.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
