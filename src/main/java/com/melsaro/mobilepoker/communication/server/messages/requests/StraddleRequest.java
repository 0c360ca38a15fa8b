package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Tells the server whether the user straddles when next under the gun: {"Type": "Straddle",
 * "Data": {"IdTable": 12, "Straddle": true}}.
 */
public class StraddleRequest extends MessageRequest {

    private StraddleRequest(Data data) {
        super("Straddle", data);
    }

    public static StraddleRequest create(int tableId, boolean straddle) {
        return new StraddleRequest(new Data(tableId, straddle));
    }

    private static class Data {
        @JsonProperty("IdTable")
        private final int tableId;
        @JsonProperty("Straddle")
        private final boolean straddle;

        Data(int tableId, boolean straddle) {
            this.tableId = tableId;
            this.straddle = straddle;
        }
    }
}
