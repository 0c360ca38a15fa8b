package com.melsaro.mobilepoker.communication.server;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.melsaro.mobilepoker.util.JsonUtil;

/**
 * A request to the game server. It goes out in the envelope MessageResponse describes:
 * <pre>
 *   {"Type": "TableDetails", "Data": {"IdTable": 12}}
 * </pre>
 * The type names the request; the data is the request's own object with PascalCase keys, or null.
 */
public abstract class MessageRequest {

    @JsonProperty("Type")
    private final String messageType;

    @JsonProperty("Data")
    private final Object data;

    protected MessageRequest(String messageType, Object data) {
        this.messageType = messageType;
        this.data = data;
    }

    public String getMessageType() {
        return messageType;
    }

    public String toJson() throws JsonProcessingException {
        return JsonUtil.toJson(this);
    }
}
