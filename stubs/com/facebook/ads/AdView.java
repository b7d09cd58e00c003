// Plain stand-in for the Facebook Audience Network SDK (an ad service that is not rebuilt here): only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner is a plain, empty view of the size's height. */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
    }
}
