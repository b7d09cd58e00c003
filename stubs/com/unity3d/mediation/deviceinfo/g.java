// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the device and SDK info.
package com.unity3d.mediation.deviceinfo;

public class g {

    private final String sdkVersion;

    public g(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }
}
