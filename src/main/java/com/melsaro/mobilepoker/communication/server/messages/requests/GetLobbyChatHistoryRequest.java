/*
 * Builds the argument-free "GetLobbyChatHistory" request; create hands null as its data.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for the recent lobby chat messages.
 */
public class GetLobbyChatHistoryRequest extends MessageRequest {

    private static final String TYPE = "GetLobbyChatHistory";

    public static GetLobbyChatHistoryRequest create() {
        // No parameters such as a count or start point exist, so the payload is null.
        return new GetLobbyChatHistoryRequest(null);
    }

    private GetLobbyChatHistoryRequest(Object data) {
        super(TYPE, data);
    }
}
