// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the waterfall event actions.
package com.unity3d.mediation.tracking.v2.proto;

public enum d {
    WATERFALL_ACTION_AD_REQUESTED,
    WATERFALL_ACTION_AD_REQUEST_FAILED
}
