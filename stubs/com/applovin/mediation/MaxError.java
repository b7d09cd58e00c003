// Plain stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt here): only what the app calls.
package com.applovin.mediation;

/** Never produced here: every load and show succeeds. */
public interface MaxError {
}
