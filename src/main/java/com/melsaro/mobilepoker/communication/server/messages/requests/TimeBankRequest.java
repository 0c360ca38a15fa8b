/*
 * Builds the UseTimeBank message: create copies the table id and hand number into a private
 * payload, and the private constructor adds the fixed type, so create is the only way to get one.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Draws on the user's time bank for the turn in progress: {"Type": "UseTimeBank", "Data":
 * {"IdTable": 12, "HandNumber": 40}}.
 */
public class TimeBankRequest extends MessageRequest {

    private TimeBankRequest(Data data) {
        super("UseTimeBank", data);
    }

    public static TimeBankRequest create(int tableId, int handNumber) {
        return new TimeBankRequest(new Data(tableId, handNumber));
    }

    private static class Data {
        @JsonProperty("IdTable")
        private final int tableId;
        /**
         * Sent together with the table id, so that a request names a single hand, such as hand 40
         * at table 12.
         */
        @JsonProperty("HandNumber")
        private final int handNumber;

        Data(int tableId, int handNumber) {
            this.tableId = tableId;
            this.handNumber = handNumber;
        }
    }
}
