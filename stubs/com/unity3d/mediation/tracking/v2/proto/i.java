// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the line item usage types.
package com.unity3d.mediation.tracking.v2.proto;

public enum i {
    USAGE_TYPE_UNKNOWN,
    USAGE_TYPE_TRADITIONAL,
    USAGE_TYPE_HEADER_BIDDER
}
