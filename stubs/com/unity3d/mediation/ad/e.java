// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the environment the SDK runs in.
package com.unity3d.mediation.ad;

/**
 * The environment every tracking event is tagged with; {@link #a()} gives the current one.
 */
public enum e {
    PRODUCTION;

    public static e a() {
        return PRODUCTION;
    }
}
