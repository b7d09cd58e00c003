// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the SDK logger.
package com.unity3d.mediation.logger;

/**
 * Logs at FINE level through java.util.logging.
 */
public final class Logger {

    private static final java.util.logging.Logger LOG =
            java.util.logging.Logger.getLogger("com.unity3d.mediation");

    private Logger() {
    }

    public static void fine(String message) {
        LOG.fine(message);
    }
}
