// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the waterfall an event belongs to.
package com.unity3d.mediation.tracking;

/**
 * The waterfall of an ad request: its ad format, the network id of the line item, its id and the
 * A/B variant it runs in.
 */
public class e {

    private final String adFormat;
    private final String networkId;
    private final String waterfallId;
    private final String abVariantId;

    public e(String adFormat, String networkId, String waterfallId, String abVariantId) {
        this.adFormat = adFormat;
        this.networkId = networkId;
        this.waterfallId = waterfallId;
        this.abVariantId = abVariantId;
    }

    /** The ad format. */
    public String a() {
        return adFormat;
    }

    /** The network id. */
    public String b() {
        return networkId;
    }

    public String getWaterfallId() {
        return waterfallId;
    }

    public String getAbVariantId() {
        return abVariantId;
    }
}
