// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the initialization event actions.
package com.unity3d.mediation.tracking.v2.proto;

public enum b {
    INITIALIZATION_ACTION_INITIALIZE_CALLED,
    INITIALIZATION_ACTION_INITIALIZE_SUCCESS,
    INITIALIZATION_ACTION_INITIALIZE_FAILED
}
