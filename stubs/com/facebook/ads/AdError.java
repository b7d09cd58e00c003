// Plain stand-in for the Facebook Audience Network SDK (an ad service that is not rebuilt here): only what the app calls.
package com.facebook.ads;

/** Never produced here: every load succeeds. */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
