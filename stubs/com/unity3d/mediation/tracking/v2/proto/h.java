// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the platforms.
package com.unity3d.mediation.tracking.v2.proto;

public enum h {
    PLATFORM_ANDROID
}
