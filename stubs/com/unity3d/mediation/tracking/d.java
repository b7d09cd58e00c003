// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the event sender type.
package com.unity3d.mediation.tracking;

import okhttp3.Response;

/**
 * Sends tracking events; {@link b} is the one that posts them.
 */
public interface d {

    /** The outcome of one send: the reply (to be closed by the receiver) or the failure. */
    interface a {
        void a(Exception e);

        void a(Response response);
    }
}
