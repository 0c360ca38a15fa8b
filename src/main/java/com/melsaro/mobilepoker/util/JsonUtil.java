package com.melsaro.mobilepoker.util;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * One shared Jackson mapper. Server payloads carry more fields than the data classes hold, so
 * unknown properties are ignored.
 */
public class JsonUtil {
    private static final String TAG = JsonUtil.class.getSimpleName();

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    /**
     * Returns null when the text is not JSON of that shape.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            Log.e(TAG, "Cannot parse json: " + json, e);
            return null;
        }
    }

    /**
     * Returns null when the node does not fit the type.
     */
    public static <T> T fromNode(JsonNode node, JavaType type) {
        try {
            return MAPPER.convertValue(node, type);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Cannot convert " + node + " to " + type, e);
            return null;
        }
    }

    public static JsonNode toNode(Object value) {
        return MAPPER.valueToTree(value);
    }

    public static String toJson(Object value) throws JsonProcessingException {
        return MAPPER.writeValueAsString(value);
    }
}
