// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the ad networks a line item can come from.
package com.unity3d.mediation.mediationadapter;

public enum AdNetwork {
    UNKNOWN
}
