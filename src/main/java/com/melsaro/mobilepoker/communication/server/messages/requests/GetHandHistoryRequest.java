package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for the hands the user played (answered with HandHistory).
 */
public class GetHandHistoryRequest extends MessageRequest {

    private static final String TYPE = "GetHandHistory";

    public static GetHandHistoryRequest create() {
        return new GetHandHistoryRequest(null);
    }

    private GetHandHistoryRequest(Object data) {
        super(TYPE, data);
    }
}
