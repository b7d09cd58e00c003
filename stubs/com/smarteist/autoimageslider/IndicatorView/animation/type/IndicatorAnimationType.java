// Small replacement for the auto image slider library (com.smarteist.autoimageslider), which the
// Maven registry does not serve; written for this app from its call sites.
// How the page indicator moves; the replacement draws plain dots, so the choice is only accepted.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
