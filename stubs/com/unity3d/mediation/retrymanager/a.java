// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the retry manager type.
package com.unity3d.mediation.retrymanager;

/**
 * A retry manager; {@link c} is the one that runs actions.
 */
public interface a {

    /** Retry policies. PER_ATTEMPT: each action gets its own retry budget. */
    enum a_2 {
        PER_ATTEMPT
    }
}
