// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the tracker interface that h implements.
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * Tracking events: initialization, ad unit, waterfall and line item.
 */
public interface f {

    /** Initialize called. */
    void a();

    /** Initialize failed. */
    void b();

    /** Initialize succeeded. */
    void c();

    /** Configuration request succeeded. */
    void a(String adUnitId, String auctionId);

    /** Load called. */
    void b(String adUnitId, String auctionId);

    /** Show called. */
    void c(String adUnitId, String auctionId);

    /** Configuration request failed. */
    void d(String adUnitId, String auctionId);

    /** Configuration requested. */
    void e(String adUnitId, String auctionId);

    /** Waterfall ad request failed. */
    void a(e waterfall, String adUnitId, String auctionId, int attemptCount);

    /** Waterfall ad requested. */
    void b(e waterfall, String adUnitId, String auctionId, int attemptCount);

    /** Line item ad received. */
    void a(String requestId, AdNetwork adNetwork, e waterfall, String adUnitId, String auctionId,
           Enums.UsageType usageType, int attemptCount);

    /** Line item impression. */
    void b(String requestId, AdNetwork adNetwork, e waterfall, String adUnitId, String auctionId,
           Enums.UsageType usageType, int attemptCount);

    /** Line item ad requested. */
    void c(String requestId, AdNetwork adNetwork, e waterfall, String adUnitId, String auctionId,
           Enums.UsageType usageType, int attemptCount);

    /** Line item click. */
    void d(String requestId, AdNetwork adNetwork, e waterfall, String adUnitId, String auctionId,
           Enums.UsageType usageType, int attemptCount);

    /** Line item ad shown. */
    void e(String requestId, AdNetwork adNetwork, e waterfall, String adUnitId, String auctionId,
           Enums.UsageType usageType, int attemptCount);

    /** Line item ad request failed. */
    void f(String requestId, AdNetwork adNetwork, e waterfall, String adUnitId, String auctionId,
           Enums.UsageType usageType, int attemptCount);

    /** Line item reward callback. */
    void g(String requestId, AdNetwork adNetwork, e waterfall, String adUnitId, String auctionId,
           Enums.UsageType usageType, int attemptCount);

    /** Line item complete. */
    void h(String requestId, AdNetwork adNetwork, e waterfall, String adUnitId, String auctionId,
           Enums.UsageType usageType, int attemptCount);
}
