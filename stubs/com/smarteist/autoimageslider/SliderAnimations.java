// Small replacement for the auto image slider library (com.smarteist.autoimageslider), which the
// Maven registry does not serve; written for this app from its call sites.
// The page transition; the replacement changes pages at once, so the choice is only accepted.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
