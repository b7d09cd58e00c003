// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): an initialization event message.
package com.unity3d.mediation.tracking.v2.proto;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An initialization event: the fields set on its builder, encoded by {@link #toByteArray()} as one
 * UTF-8 JSON object (strings, numbers, enums by name; unset fields left out).
 */
public final class TrackingEvents$InitializationEvent {

    private final Map<String, Object> fields;

    private TrackingEvents$InitializationEvent(Map<String, Object> fields) {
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

        public a a(String value) {
            fields.put("appId", value);
            return this;
        }

        public a b(String value) {
            fields.put("appVersion", value);
            return this;
        }

        public a a(com.unity3d.mediation.tracking.v2.proto.h value) {
            fields.put("platform", value);
            return this;
        }

        public a a(com.unity3d.mediation.tracking.v2.proto.b value) {
            fields.put("action", value);
            return this;
        }

        public a c(String value) {
            fields.put("eventId", value);
            return this;
        }

        public a a(com.unity3d.mediation.ad.e value) {
            fields.put("environment", value);
            return this;
        }

        public a f(String value) {
            fields.put("instantiationId", value);
            return this;
        }

        public a e(String value) {
            fields.put("sdkVersion", value);
            return this;
        }

        public a d(String value) {
            fields.put("installationId", value);
            return this;
        }

        public TrackingEvents$InitializationEvent build() {
            return new TrackingEvents$InitializationEvent(new LinkedHashMap<>(fields));
        }
    }
}
