package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks to post the big blind on the next hand instead of waiting for it.
 */
public class PayBBOnNextHandRequest extends MessageRequest {

    private static final String TYPE = "PayBBOnNextHand";

    public static PayBBOnNextHandRequest create(int tableId) {
        return new PayBBOnNextHandRequest(new Data(tableId));
    }

    private PayBBOnNextHandRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("IdTable")
        int tableId;

        Data(int tableId) {
            this.tableId = tableId;
        }
    }
}
