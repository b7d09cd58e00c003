// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): what the
// four tracking event messages share.
package com.unity3d.mediation.tracking.v2.proto;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tracking event: the fields set on its builder, encoded by {@link #toByteArray()} as one UTF-8
 * JSON object (strings, numbers, enums by name; unset fields left out).
 */
public abstract class EventFields {

    private final Map<String, Object> fields;

    EventFields(Builder<?> builder) {
        this.fields = new LinkedHashMap<>(builder.fields);
    }

    public byte[] toByteArray() {
        return new Gson().toJson(fields).getBytes(StandardCharsets.UTF_8);
    }

    /** An event's builder; every setter returns the builder. */
    abstract static class Builder<B extends Builder<B>> {

        private final Map<String, Object> fields = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        B put(String field, Object value) {
            fields.put(field, value);
            return (B) this;
        }
    }
}
