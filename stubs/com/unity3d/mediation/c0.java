// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the SDK configuration.
package com.unity3d.mediation;

/**
 * The configuration that the tracker reads its base URL from (through {@link t0}).
 */
public interface c0 {

    /** The configuration keys. */
    enum a {
        TRACKING
    }
}
