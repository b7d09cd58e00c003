// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): an ad unit event message.
package com.unity3d.mediation.tracking.v2.proto;

/** An ad unit event, with the fields set on its builder. */
public final class TrackingEvents$AdUnitEvent extends EventFields {

    private TrackingEvents$AdUnitEvent(a builder) {
        super(builder);
    }

    public static a newBuilder() {
        return new a();
    }

    /** The builder; every setter returns the builder. */
    public static final class a extends EventFields.Builder<a> {

        private a() {
        }

        public a b(String value) {
            return put("appId", value);
        }

        public a c(String value) {
            return put("appVersion", value);
        }

        public a a(com.unity3d.mediation.tracking.v2.proto.h value) {
            return put("platform", value);
        }

        public a a(String value) {
            return put("adUnitId", value);
        }

        public a a(com.unity3d.mediation.tracking.v2.proto.a value) {
            return put("action", value);
        }

        public a d(String value) {
            return put("eventId", value);
        }

        public a a(com.unity3d.mediation.ad.e value) {
            return put("environment", value);
        }

        public a h(String value) {
            return put("instantiationId", value);
        }

        public a g(String value) {
            return put("sdkVersion", value);
        }

        public a f(String value) {
            return put("auctionId", value);
        }

        public a e(String value) {
            return put("installationId", value);
        }

        public TrackingEvents$AdUnitEvent build() {
            return new TrackingEvents$AdUnitEvent(this);
        }
    }
}
