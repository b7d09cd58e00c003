// Plain stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): only what the app calls.
package com.google.android.gms.ads;

/** Never produced here: every load and show succeeds. */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
