package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Sends an emoticon to the chat of a table; the server echoes it to the table as ServerMsg
 * CHAT_RESPONSE.
 */
public class ChatRequest extends MessageRequest {

    private static final String TYPE = "Chat";

    public static ChatRequest create(int tableId, int emoticonId) {
        return new ChatRequest(new Data(tableId, emoticonId));
    }

    private ChatRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("IdTable")
        int tableId;

        @JsonProperty("EmoticonId")
        int emoticonId;

        Data(int tableId, int emoticonId) {
            this.tableId = tableId;
            this.emoticonId = emoticonId;
        }
    }
}
