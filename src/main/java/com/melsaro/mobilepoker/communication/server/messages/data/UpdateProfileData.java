/*
 * Collects profile field changes in a Builder and freezes them into an immutable-reference holder
 * whose map Jackson writes as top-level JSON properties, keeping the order in which fields were
 * put.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The profile fields to change, sent under the element names, e.g. {"Email": "a@b.c"}.
 */
public class UpdateProfileData {
    private final Map<String, String> values;

    private UpdateProfileData(Map<String, String> values) {
        this.values = values;
    }

    @JsonAnyGetter
    public Map<String, String> getValues() {
        return values;
    }

    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        public Builder put(String elementName, String value) {
            values.put(elementName, value);
            return this;
        }

        public UpdateProfileData build() {
            // Copying the map keeps later put calls on this Builder from changing objects already
            // built; putting one element name twice keeps the last value.
            return new UpdateProfileData(new LinkedHashMap<>(values));
        }
    }
}
