// Plain stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt here): only what the app calls.
package com.applovin.mediation.nativeAds;

/** Accepts the native ad layout and its view ids; nothing uses them here (no native ads are placed). */
public class MaxNativeAdViewBinder {

    private MaxNativeAdViewBinder() {
    }

    public static class Builder {

        public Builder(int layoutResourceId) {
        }

        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder();
        }
    }
}
