// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the instantiation info.
package com.unity3d.mediation.instantiationservice;

/**
 * Holds the result of instantiating the SDK; the tracker sends {@code a.b}, the instantiation id.
 */
public class d {

    public final a a;

    public d(String instantiationId) {
        this.a = new a(instantiationId);
    }

    /** The instantiation result. */
    public static class a {

        public final String b;

        public a(String instantiationId) {
            this.b = instantiationId;
        }
    }
}
