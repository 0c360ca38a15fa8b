package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A recorded hand: the table messages of that hand, in order, to be played back through the
 * message handler.
 */
public class HandReplayData {
    @JsonProperty("IdTable")
    int tableId;
    @JsonProperty("Messages")
    List<MessageResponse> messages = new ArrayList<>();

    public int getTableId() {
        return tableId;
    }

    public List<MessageResponse> getMessages() {
        return messages;
    }
}
