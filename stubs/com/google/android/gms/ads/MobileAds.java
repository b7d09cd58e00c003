// Plain stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to set up here: every ad loads at once. */
    public static void initialize(Context context) {
    }
}
