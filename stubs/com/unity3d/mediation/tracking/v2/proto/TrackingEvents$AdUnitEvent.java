// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): an ad unit event message.
package com.unity3d.mediation.tracking.v2.proto;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ad unit event: the fields set on its builder, encoded by {@link #toByteArray()} as one
 * UTF-8 JSON object (strings, numbers, enums by name; unset fields left out).
 */
public final class TrackingEvents$AdUnitEvent {

    private final Map<String, Object> fields;

    private TrackingEvents$AdUnitEvent(Map<String, Object> fields) {
        this.fields = fields;
    }

    public static a newBuilder() {
        return new a();
    }

    public byte[] toByteArray() {
        return new Gson().toJson(fields).getBytes(StandardCharsets.UTF_8);
    }

    /** The builder; every setter returns the builder. */
    public static final class a {

        private final Map<String, Object> fields = new LinkedHashMap<>();

        private a() {
        }

        private a put(String field, Object value) {
            fields.put(field, value);
            return this;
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
            return new TrackingEvents$AdUnitEvent(new LinkedHashMap<>(fields));
        }
    }
}
