// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the ad unit event actions.
package com.unity3d.mediation.tracking.v2.proto;

public enum a {
    AD_UNIT_ACTION_CONFIGURATION_REQUESTED,
    AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS,
    AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED,
    AD_UNIT_ACTION_LOAD_CALLED,
    AD_UNIT_ACTION_SHOW_CALLED
}
