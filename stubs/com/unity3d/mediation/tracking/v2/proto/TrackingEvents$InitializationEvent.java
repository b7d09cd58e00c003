// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): an initialization event message.
package com.unity3d.mediation.tracking.v2.proto;

/** An initialization event, with the fields set on its builder. */
public final class TrackingEvents$InitializationEvent extends EventFields {

    private TrackingEvents$InitializationEvent(a builder) {
        super(builder);
    }

    public static a newBuilder() {
        return new a();
    }

    /** The builder; every setter returns the builder. */
    public static final class a extends EventFields.Builder<a> {

        private a() {
        }

        public a a(String value) {
            return put("appId", value);
        }

        public a b(String value) {
            return put("appVersion", value);
        }

        public a a(com.unity3d.mediation.tracking.v2.proto.h value) {
            return put("platform", value);
        }

        public a a(com.unity3d.mediation.tracking.v2.proto.b value) {
            return put("action", value);
        }

        public a c(String value) {
            return put("eventId", value);
        }

        public a a(com.unity3d.mediation.ad.e value) {
            return put("environment", value);
        }

        public a f(String value) {
            return put("instantiationId", value);
        }

        public a e(String value) {
            return put("sdkVersion", value);
        }

        public a d(String value) {
            return put("installationId", value);
        }

        public TrackingEvents$InitializationEvent build() {
            return new TrackingEvents$InitializationEvent(this);
        }
    }
}
