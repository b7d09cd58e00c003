// Plain stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): only what the app calls.
package com.google.android.gms.ads;

/** Never produced here: every load succeeds. */
public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
