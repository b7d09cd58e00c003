// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): a line item event message.
package com.unity3d.mediation.tracking.v2.proto;

/** An line item event, with the fields set on its builder. */
public final class TrackingEvents$LineItemEvent extends EventFields {

    private TrackingEvents$LineItemEvent(a builder) {
        super(builder);
    }

    public static a newBuilder() {
        return new a();
    }

    /** The builder; every setter returns the builder. */
    public static final class a extends EventFields.Builder<a> {

        private a() {
        }

        public a a(com.unity3d.mediation.tracking.v2.proto.h value) {
            return put("platform", value);
        }

        public a a(com.unity3d.mediation.ad.e value) {
            return put("environment", value);
        }

        public a h(String value) {
            return put("eventId", value);
        }

        public a m(String value) {
            return put("instantiationId", value);
        }

        public a d(String value) {
            return put("appId", value);
        }

        public a e(String value) {
            return put("appVersion", value);
        }

        public a c(String value) {
            return put("adUnitId", value);
        }

        public a j(String value) {
            return put("requestId", value);
        }

        public a b(String value) {
            return put("adNetwork", value);
        }

        public a a(com.unity3d.mediation.tracking.v2.proto.c value) {
            return put("action", value);
        }

        public a f(String value) {
            return put("adFormat", value);
        }

        public a g(String value) {
            return put("networkId", value);
        }

        public a n(String value) {
            return put("waterfallId", value);
        }

        public a l(String value) {
            return put("sdkVersion", value);
        }

        public a k(String value) {
            return put("auctionId", value);
        }

        public a a(com.unity3d.mediation.tracking.v2.proto.i value) {
            return put("usageType", value);
        }

        public a a(String value) {
            return put("abVariantId", value);
        }

        public a a(int value) {
            return put("attempt", value);
        }

        /**
         * Like every setter in this stub, this stores a null value in the field map without error,
         * whereas a generated protobuf builder setter throws NullPointerException when it is given
         * null.
         */
        public a i(String value) {
            return put("installationId", value);
        }

        public TrackingEvents$LineItemEvent build() {
            return new TrackingEvents$LineItemEvent(this);
        }
    }
}
