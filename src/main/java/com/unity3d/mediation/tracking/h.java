/*
 * Builds protobuf tracking events for SDK initialization, ad unit, waterfall and line item
 * actions, and posts each one to a tracking endpoint through the retry manager. Each interface
 * override only picks an action constant and delegates to one of four builder methods. Each
 * builder reads app id, installation id and app version from gameInfo, SDK version from
 * deviceInfo, instantiationInfo.a.b, and the base URL from d(), and stamps the event with a fresh
 * random UUID. It then hands the retry manager a send lambda, which serializes and sends the
 * event, and a listener, which logs the outcome and forwards exceptions or unsuccessful responses
 * to errorReporter. No field changes after construction, and each call builds its own event,
 * lambda and listener.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.c0;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.t0;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$AdUnitEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$InitializationEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$LineItemEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$WaterfallEvent;
import com.unity3d.mediation.tracking.v2.proto.i;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

/**
 * Sends initialization, ad unit, waterfall and line item tracking events.
 */
public class h implements f {

    /**
     * All collaborators are fixed at construction. config is read only by d() for the base URL,
     * sender is cast to b to send bytes, errorReporter receives failure reports, and retryManager is
     * cast to retrymanager.c to run each send.
     */
    public final c0 config;
    public final d sender;
    public final c errorReporter;
    /**
     * Supplies the SDK version written into every event type.
     */
    public final com.unity3d.mediation.deviceinfo.g deviceInfo;
    /**
     * Its a.b value is written into every event; the field is read anew on each call.
     */
    public final com.unity3d.mediation.instantiationservice.d instantiationInfo;
    /**
     * Supplies the application id, the optional installation id and the app version for every
     * event.
     */
    public final com.unity3d.mediation.gameinfo.b gameInfo;
    public final com.unity3d.mediation.retrymanager.a retryManager;

    /**
     * Instantiates a new tracker.
     *
     * @param config            the config
     * @param instantiationInfo the instantiation info
     * @param sender            the sender
     * @param errorReporter     the error reporter
     * @param deviceInfo        the device info
     * @param gameInfo          the game info
     * @param retryManager      the retry manager
     */
    public h(c0 config, com.unity3d.mediation.instantiationservice.d instantiationInfo, d sender,
             c errorReporter, com.unity3d.mediation.deviceinfo.g deviceInfo,
             com.unity3d.mediation.gameinfo.b gameInfo,
             com.unity3d.mediation.retrymanager.a retryManager) {
        // Only stores references and checks nothing, so a null collaborator goes unnoticed until
        // the first event is built or sent.
        this.config = config;
        this.instantiationInfo = instantiationInfo;
        this.sender = sender;
        this.errorReporter = errorReporter;
        this.deviceInfo = deviceInfo;
        this.gameInfo = gameInfo;
        this.retryManager = retryManager;
    }

    /**
     * The three no-argument overrides a, c and b send one initialization event each, for
     * initialize called, initialize succeeded and initialize failed.
     */
    @Override
    public void a() {
        a(com.unity3d.mediation.tracking.v2.proto.b.INITIALIZATION_ACTION_INITIALIZE_CALLED);
    }

    @Override
    public void c() {
        a(com.unity3d.mediation.tracking.v2.proto.b.INITIALIZATION_ACTION_INITIALIZE_SUCCESS);
    }

    @Override
    public void b() {
        a(com.unity3d.mediation.tracking.v2.proto.b.INITIALIZATION_ACTION_INITIALIZE_FAILED);
    }

    /**
     * The five two-string overrides send one ad unit event each: e, a and d for configuration
     * requested, succeeded and failed, and b and c for load called and show called.
     */
    @Override
    public void e(String adUnitId, String auctionId) {
        a(
                adUnitId,
                com.unity3d.mediation.tracking.v2.proto.a.AD_UNIT_ACTION_CONFIGURATION_REQUESTED,
                auctionId
        );
    }

    @Override
    public void a(String adUnitId, String auctionId) {
        a(
                adUnitId,
                com.unity3d.mediation.tracking.v2.proto.a.AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS,
                auctionId
        );
    }

    @Override
    public void d(String adUnitId, String auctionId) {
        a(
                adUnitId,
                com.unity3d.mediation.tracking.v2.proto.a.AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED,
                auctionId
        );
    }

    @Override
    public void b(String adUnitId, String auctionId) {
        a(adUnitId, com.unity3d.mediation.tracking.v2.proto.a.AD_UNIT_ACTION_LOAD_CALLED, auctionId);
    }

    @Override
    public void c(String adUnitId, String auctionId) {
        a(adUnitId, com.unity3d.mediation.tracking.v2.proto.a.AD_UNIT_ACTION_SHOW_CALLED, auctionId);
    }

    /**
     * The waterfall overrides differ only in action: b reports ad requested and a reports request
     * failed, and attemptCount is copied into the event unchanged.
     */
    @Override
    public void b(e waterfall, String adUnitId,
                  String auctionId, int attemptCount) {
        a(
                com.unity3d.mediation.tracking.v2.proto.d.WATERFALL_ACTION_AD_REQUESTED,
                waterfall,
                adUnitId,
                auctionId,
                attemptCount
        );
    }

    @Override
    public void a(e waterfall, String adUnitId,
                  String auctionId, int attemptCount
    ) {
        a(
                com.unity3d.mediation.tracking.v2.proto.d.WATERFALL_ACTION_AD_REQUEST_FAILED,
                waterfall,
                adUnitId,
                auctionId,
                attemptCount
        );
    }

    /**
     * Every line item override first turns adNetwork into a string with a(AdNetwork) and then
     * sends its own action: c requested, a received, f request failed, e shown, d click, g reward
     * callback, b impression, h complete.
     */
    @Override
    public void c(String requestId, AdNetwork adNetwork, e waterfall,
                  String adUnitId, String auctionId, Enums.UsageType usageType, int attemptCount
    ) {
        a(
                requestId,
                a(adNetwork),
                com.unity3d.mediation.tracking.v2.proto.c.LINE_ITEM_ACTION_AD_REQUESTED,
                waterfall,
                adUnitId,
                auctionId,
                usageType,
                attemptCount
        );
    }

    @Override
    public void a(String requestId, AdNetwork adNetwork, e waterfall,
                  String adUnitId, String auctionId, Enums.UsageType usageType, int attemptCount
    ) {
        a(
                requestId,
                a(adNetwork),
                com.unity3d.mediation.tracking.v2.proto.c.LINE_ITEM_ACTION_AD_RECEIVED,
                waterfall,
                adUnitId,
                auctionId,
                usageType,
                attemptCount
        );
    }

    @Override
    public void f(String requestId, AdNetwork adNetwork, e waterfall,
                  String adUnitId, String auctionId, Enums.UsageType usageType, int attemptCount
    ) {
        a(
                requestId,
                a(adNetwork),
                com.unity3d.mediation.tracking.v2.proto.c.LINE_ITEM_ACTION_AD_REQUEST_FAILED,
                waterfall,
                adUnitId,
                auctionId,
                usageType,
                attemptCount
        );
    }

    @Override
    public void e(String requestId, AdNetwork adNetwork, e waterfall,
                  String adUnitId, String auctionId, Enums.UsageType usageType, int attemptCount
    ) {
        a(
                requestId,
                a(adNetwork),
                com.unity3d.mediation.tracking.v2.proto.c.LINE_ITEM_ACTION_AD_SHOWN,
                waterfall,
                adUnitId,
                auctionId,
                usageType,
                attemptCount
        );
    }

    @Override
    public void d(String requestId, AdNetwork adNetwork, e waterfall,
                  String adUnitId, String auctionId, Enums.UsageType usageType, int attemptCount
    ) {
        a(
                requestId,
                a(adNetwork),
                com.unity3d.mediation.tracking.v2.proto.c.LINE_ITEM_ACTION_CLICK,
                waterfall,
                adUnitId,
                auctionId,
                usageType,
                attemptCount
        );
    }

    @Override
    public void g(String requestId, AdNetwork adNetwork,
                  e waterfall, String adUnitId, String auctionId,
                  Enums.UsageType usageType, int attemptCount
    ) {
        a(
                requestId,
                a(adNetwork),
                com.unity3d.mediation.tracking.v2.proto.c.LINE_ITEM_ACTION_REWARD_CALLBACK,
                waterfall,
                adUnitId,
                auctionId,
                usageType,
                attemptCount
        );
    }

    @Override
    public void b(String requestId, AdNetwork adNetwork, e waterfall,
                  String adUnitId, String auctionId, Enums.UsageType usageType, int attemptCount
    ) {
        a(
                requestId,
                a(adNetwork),
                com.unity3d.mediation.tracking.v2.proto.c.LINE_ITEM_ACTION_IMPRESSION,
                waterfall,
                adUnitId,
                auctionId,
                usageType,
                attemptCount
        );
    }

    @Override
    public void h(String requestId, AdNetwork adNetwork, e waterfall,
                  String adUnitId, String auctionId, Enums.UsageType usageType, int attemptCount
    ) {
        a(
                requestId,
                a(adNetwork),
                com.unity3d.mediation.tracking.v2.proto.c.LINE_ITEM_ACTION_COMPLETE,
                waterfall,
                adUnitId,
                auctionId,
                usageType,
                attemptCount
        );
    }

    /**
     * Gives the enum constant's name and maps null to UNKNOWN's name, so line item events carry a
     * network string even when no network is known.
     */
    public static String a(AdNetwork network) {
        if (network == null) {
            return AdNetwork.UNKNOWN.name();
        }
        return network.name();
    }

    /**
     * For transport failures there is no HTTP reply, so the report uses e.toString() as the
     * message and 0 as the status code.
     */
    public static void a(
            h tracker,
            String adUnitId,
            String adNetworkId,
            String targetUrl,
            Exception e
    ) {
        tracker.errorReporter.a(adUnitId, adNetworkId, targetUrl, e.toString(), 0);
    }

    /**
     * Reports the HTTP reason phrase and status code, for example 500 for a server error; it does
     * not close the response, because the calling listener does that after this returns.
     */
    public static void a(
            h tracker,
            String adUnitId,
            String adNetworkId,
            String targetUrl,
            Response response
    ) {
        tracker.errorReporter.a(
                adUnitId,
                adNetworkId,
                targetUrl,
                response.message(),
                response.code()
        );
    }

    /**
     * Sends one ad unit event to base URL plus "/api/v1/adunitevent". When no tracking URL is
     * configured, d() gives an empty base and the request goes to the bare path.
     */
    public final void a(
            String adUnitId,
            com.unity3d.mediation.tracking.v2.proto.a action,
            String auctionId
    ) {
        String applicationId = gameInfo.a();
        String installationId = gameInfo.getInstallationId();
        String trackingBaseUrl = d();
        String targetUrl = trackingBaseUrl + "/api/v1/adunitevent";

        TrackingEvents$AdUnitEvent.a trackingBuilder = TrackingEvents$AdUnitEvent
                .newBuilder()
                .b(applicationId)
                .c(gameInfo.getAppVersion())
                .a(com.unity3d.mediation.tracking.v2.proto.h.PLATFORM_ANDROID)
                .a(adUnitId)
                .a(action)
                .d(UUID.randomUUID().toString())
                .a(com.unity3d.mediation.ad.e.a())
                .h(instantiationInfo.a.b)
                .g(deviceInfo.getSdkVersion())
                .f(auctionId);
        // Protobuf string setters reject null, so the installation id is set only when present and
        // otherwise stays unset in the event.
        if (installationId != null) {
            trackingBuilder.e(installationId);
        }
        // build() and toByteArray() run each time the retry manager calls this lambda, not here.
        // The callback it passes in is whatever it routes results through.
        Function1<d.a, Unit> send = callback -> {
            ((b) sender).a(trackingBuilder.build().toByteArray(), targetUrl, callback);
            return Unit.INSTANCE;
        };
        // The exception branch has no response to close. Both branches report under the ad unit id
        // and a fixed network-id string.
        d.a listener = new d.a() {
            @Override
            public void a(Exception e) {
                Logger.fine("Failed to send Ad Unit Tracking Event with adUnitId: " + adUnitId +
                        ", eventType: " + action.name());
                h.a(
                        h.this,
                        adUnitId,
                        "00000000-0000-0000-0000-000000000000",
                        targetUrl,
                        e
                );
            }

            @Override
            public void a(Response response) {
                Logger.fine("Ad Unit Tracking Event with adUnitId: " + adUnitId + ", eventType: "
                        + action.name());
                // Non-2xx replies are only reported through errorReporter; the response is closed on both
                // paths.
                if (!response.isSuccessful()) {
                    h.a(
                            h.this,
                            adUnitId,
                            "00000000-0000-0000-0000-000000000000",
                            targetUrl,
                            response
                    );
                }
                // Closing releases the OkHttp connection. It must happen on success too, or
                // connections leak.
                response.close();
            }
        };
        // The task label joins the action name and URL, for example "AD_UNIT_ACTION_LOAD_CALLED -
        // /api/v1/adunitevent" when the base is empty.
        com.unity3d.mediation.retrymanager.a.a_2 policy = com.unity3d.mediation.retrymanager.a.a_2.PER_ATTEMPT;
        ((com.unity3d.mediation.retrymanager.c) retryManager).a(send, action.name() + " - " + targetUrl, listener, policy);
    }

    /**
     * Same flow as the ad unit builder but posts to "/api/v1/initializationevent". Because no ad
     * unit is involved, error reports pass the same constant string for both the ad unit id and
     * the network id.
     */
    public final void a(com.unity3d.mediation.tracking.v2.proto.b action) {
        String applicationId = gameInfo.a();
        String installationId = gameInfo.getInstallationId();
        String trackingBaseUrl = d();
        String targetUrl = trackingBaseUrl + "/api/v1/initializationevent";

        // Setter letters differ per event type for the same datum: app id is b on the ad unit
        // builder but a here. Chains cannot be copied between builders without re-checking each
        // letter.
        TrackingEvents$InitializationEvent.a trackingBuilder = TrackingEvents$InitializationEvent
                .newBuilder()
                .a(applicationId)
                .b(gameInfo.getAppVersion())
                .a(com.unity3d.mediation.tracking.v2.proto.h.PLATFORM_ANDROID)
                .a(action)
                .c(UUID.randomUUID().toString())
                .a(com.unity3d.mediation.ad.e.a())
                .f(instantiationInfo.a.b)
                .e(deviceInfo.getSdkVersion());
        if (installationId != null) {
            trackingBuilder.d(installationId);
        }
        Function1<d.a, Unit> send = callback -> {
            ((b) sender).a(trackingBuilder.build().toByteArray(), targetUrl, callback);
            return Unit.INSTANCE;
        };
        d.a listener = new d.a() {
            @Override
            public void a(Exception e) {
                // Logs the application id because this event has no ad unit id.
                Logger.fine("Failed to send App Tracking Event with appId: " + applicationId +
                        ", eventType: " + action.name());
                h.a(
                        h.this,
                        "00000000-0000-0000-0000-000000000000",
                        "00000000-0000-0000-0000-000000000000",
                        targetUrl,
                        e
                );
            }

            @Override
            public void a(Response response) {
                Logger.fine("App Tracking Event with appId: " + applicationId + ", eventType: "
                        + action.name());
                if (!response.isSuccessful()) {
                    h.a(
                            h.this,
                            "00000000-0000-0000-0000-000000000000",
                            "00000000-0000-0000-0000-000000000000",
                            targetUrl,
                            response
                    );
                }
                response.close();
            }
        };
        com.unity3d.mediation.retrymanager.a.a_2 policy = com.unity3d.mediation.retrymanager.a.a_2.PER_ATTEMPT;
        ((com.unity3d.mediation.retrymanager.c) retryManager).a(send, action.name() + " - " + targetUrl, listener, policy);
    }

    /**
     * Sends one line item event to "/api/v1/lineitemevent". Beyond the common identifiers, it
     * carries requestId, adNetworkId, usage type, attempt count and waterfall data: a(), b(),
     * waterfall id and A/B variant id.
     */
    public final void a(
            String requestId,
            String adNetworkId,
            com.unity3d.mediation.tracking.v2.proto.c action,
            e waterfall,
            String adUnitId,
            String auctionId,
            Enums.UsageType usageType,
            int attemptCount
    ) {
        String applicationId = gameInfo.a();
        String installationId = gameInfo.getInstallationId();
        String trackingBaseUrl = d();
        String targetUrl = trackingBaseUrl + "/api/v1/lineitemevent";

        // This value goes into the event, the log lines and the network id of error reports.
        String networkId = waterfall.b();
        // Usage types are mapped by their ordinal in the instantiation service enum.
        i usageTypeValue;
        // Trace: ordinal 1 gives TRADITIONAL, ordinal 2 gives HEADER_BIDDER, and 0 or any other
        // ordinal gives UNKNOWN. Reordering the constants of Enums.UsageType would silently change
        // this mapping.
        switch (usageType.ordinal()) {
            case 1:
                usageTypeValue = i.USAGE_TYPE_TRADITIONAL;
                break;
            case 2:
                usageTypeValue = i.USAGE_TYPE_HEADER_BIDDER;
                break;
            default:
                usageTypeValue = i.USAGE_TYPE_UNKNOWN;
        }

        TrackingEvents$LineItemEvent.a trackingBuilder = TrackingEvents$LineItemEvent
                .newBuilder()
                .a(com.unity3d.mediation.tracking.v2.proto.h.PLATFORM_ANDROID)
                .a(com.unity3d.mediation.ad.e.a())
                .h(UUID.randomUUID().toString())
                .m(instantiationInfo.a.b)
                .d(applicationId)
                .e(gameInfo.getAppVersion())
                .c(adUnitId)
                .j(requestId)
                .b(adNetworkId)
                .a(action)
                .f(waterfall.a())
                .g(networkId)
                .n(waterfall.getWaterfallId())
                .l(deviceInfo.getSdkVersion())
                .k(auctionId)
                .a(usageTypeValue)
                .a(waterfall.getAbVariantId())
                .a(attemptCount);
        // Optional, as in the other builders: a null installation id leaves the field unset
        // instead of passing null to a protobuf setter.
        if (installationId != null) {
            trackingBuilder.i(installationId);
        }
        Function1<d.a, Unit> send = callback -> {
            ((b) sender).a(trackingBuilder.build().toByteArray(), targetUrl, callback);
            return Unit.INSTANCE;
        };
        d.a listener = new d.a() {
            @Override
            public void a(Exception e) {
                Logger.fine("Failed to send Line Item Tracking Event: " + networkId +
                        " adUnitId: " + adUnitId + " adNetworkId: " + adNetworkId + " eventType: " +
                        action.name());
                // The error report takes waterfall.b(), the same value as networkId, as its
                // network id, while the log line also shows adNetworkId.
                h.a(
                        h.this,
                        adUnitId,
                        waterfall.b(),
                        targetUrl,
                        e
                );
            }

            @Override
            public void a(Response response) {
                Logger.fine("Line Item Tracking Event: " + networkId + " adUnitId: " + adUnitId +
                        " adNetworkId: " + adNetworkId + " eventType: " + action.name());
                if (!response.isSuccessful()) {
                    h.a(
                            h.this,
                            adUnitId,
                            waterfall.b(),
                            targetUrl,
                            response
                    );
                }
                response.close();
            }

        };
        com.unity3d.mediation.retrymanager.a.a_2 policy = com.unity3d.mediation.retrymanager.a.a_2.PER_ATTEMPT;
        ((com.unity3d.mediation.retrymanager.c) retryManager).a(send, action.name() + " - " + targetUrl, listener, policy);
    }

    /**
     * Sends one waterfall event to "/api/v1/waterfallevent". It has the same fields as a line item
     * event minus the request id, ad network and usage type.
     */
    public final void a(
            com.unity3d.mediation.tracking.v2.proto.d action,
            e waterfall,
            String adUnitId,
            String auctionId,
            int attemptCount
    ) {
        String applicationId = gameInfo.a();
        String installationId = gameInfo.getInstallationId();
        String trackingBaseUrl = d();
        String targetUrl = trackingBaseUrl + "/api/v1/waterfallevent";

        String networkId = waterfall.b();
        TrackingEvents$WaterfallEvent.a trackingBuilder = TrackingEvents$WaterfallEvent
                .newBuilder()
                .a(com.unity3d.mediation.tracking.v2.proto.h.PLATFORM_ANDROID)
                .a(com.unity3d.mediation.ad.e.a())
                .g(UUID.randomUUID().toString())
                .k(instantiationInfo.a.b)
                .c(applicationId)
                .d(gameInfo.getAppVersion())
                .b(adUnitId)
                .a(action)
                .e(waterfall.a())
                .f(networkId)
                .l(waterfall.getWaterfallId())
                .j(deviceInfo.getSdkVersion())
                .i(auctionId)
                .a(waterfall.getAbVariantId())
                .a(attemptCount);

        // Same optional handling of the installation id as the other three builders.
        if (installationId != null) {
            trackingBuilder.h(installationId);
        }
        Function1<d.a, Unit> send = callback -> {
            ((b) sender).a(trackingBuilder.build().toByteArray(), targetUrl, callback);
            return Unit.INSTANCE;
        };
        d.a listener = new d.a() {
            @Override
            public void a(Exception e) {
                Logger.fine("Failed to send Waterfall Tracking Event: " + networkId +
                        " adUnitId: " + adUnitId + " eventType: " + action.name());
                h.a(
                        h.this,
                        adUnitId,
                        waterfall.b(),
                        targetUrl,
                        e
                );
            }

            @Override
            public void a(Response response) {
                Logger.fine("Waterfall Tracking Event: " + networkId + " adUnitId: " + adUnitId +
                        " eventType: " + action.name());
                if (!response.isSuccessful()) {
                    h.a(
                            h.this,
                            adUnitId,
                            waterfall.b(),
                            targetUrl,
                            response
                    );
                }
                response.close();
            }

        };
        com.unity3d.mediation.retrymanager.a.a_2 policy = com.unity3d.mediation.retrymanager.a.a_2.PER_ATTEMPT;
        ((com.unity3d.mediation.retrymanager.c) retryManager).a(send, action.name() + " - " + targetUrl, listener, policy);
    }

    /**
     * Casts config to t0 to read its TRACKING entry, so config must be a t0 or every send throws
     * ClassCastException. A missing entry becomes an empty string, so URL concatenation never
     * produces the text "null".
     */
    public final String d() {
        String baseUrl = ((t0) config).a_5.get(c0.a.TRACKING);
        return baseUrl == null ? "" : baseUrl;
    }
}
