// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the instantiation service enums.
package com.unity3d.mediation.instantiationservice.v1.proto;

public final class Enums {

    private Enums() {
    }

    /**
     * How a line item is used. The order matters: h maps ordinal 1 to traditional, 2 to header
     * bidder and anything else to unknown, so ordinal 0 is the unspecified value.
     */
    public enum UsageType {
        UNSPECIFIED,
        TRADITIONAL,
        HEADER_BIDDER
    }
}
