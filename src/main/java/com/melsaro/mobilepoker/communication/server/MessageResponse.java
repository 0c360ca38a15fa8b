package com.melsaro.mobilepoker.communication.server;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One text from the game server. The wire shape:
 * <pre>
 *   {"Type": "TableSummaries", "Data": [ ... ]}                 a ResponseType value and its payload
 *   {"Type": "ServerMsg", "MsgType": 1003, "Data": { ... }}     a ServerMessageResponseType code and its payload
 * </pre>
 * Payloads are objects or arrays with the keys the data classes name (PascalCase). Requests go the
 * other way in the same envelope (see MessageRequest). Every controller gets the same response, so
 * each payload is decoded once per type and kept.
 */
public class MessageResponse {
    private static final String TAG = MessageResponse.class.getSimpleName();

    @JsonProperty("Type")
    String type;

    @JsonProperty("MsgType")
    int serverMessageType;

    @JsonProperty("Data")
    JsonNode data;

    @JsonIgnore
    private final Map<JavaType, Object> decoded = new HashMap<>();

    public MessageResponse() {
    }

    /**
     * A message made in the app itself (the remote configuration), routed like one from the server.
     */
    public static MessageResponse create(ResponseType responseType, Object data) {
        MessageResponse response = new MessageResponse();
        response.type = responseType.getValue();
        response.data = JsonUtil.toNode(data);
        return response;
    }

    /**
     * UNKNOWN, never null, for a type this client does not know.
     */
    public ResponseType getMessageType(String raw) {
        ResponseType responseType = ResponseType.getByValue(type);
        if (responseType == null) {
            Log.d(TAG, "Unknown message type: " + raw);
            return ResponseType.UNKNOWN;
        }
        return responseType;
    }

    /**
     * The ServerMessageResponseType code of a "ServerMsg".
     */
    public int getServerMessageType() {
        return serverMessageType;
    }

    public <T> T getData(Class<T> dataClass) {
        return decode(JsonUtil.getMapper().getTypeFactory().constructType(dataClass));
    }

    public <T> ArrayList<T> getDataList(Class<T> itemClass) {
        return decode(JsonUtil.getMapper().getTypeFactory().constructCollectionType(ArrayList.class, itemClass));
    }

    @SuppressWarnings("unchecked")
    private <T> T decode(JavaType javaType) {
        if (!decoded.containsKey(javaType)) {
            decoded.put(javaType, data == null || data.isNull() ? null : JsonUtil.fromNode(data, javaType));
        }
        return (T) decoded.get(javaType);
    }
}
