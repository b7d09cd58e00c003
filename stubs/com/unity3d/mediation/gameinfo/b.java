// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the game (app) info.
package com.unity3d.mediation.gameinfo;

/**
 * The application id, its version and the optional installation id (null when unknown).
 */
public class b {

    private final String applicationId;
    private final String appVersion;
    private final String installationId;

    public b(String applicationId, String appVersion, String installationId) {
        this.applicationId = applicationId;
        this.appVersion = appVersion;
        this.installationId = installationId;
    }

    /** The application id. */
    public String a() {
        return applicationId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getInstallationId() {
        return installationId;
    }
}
