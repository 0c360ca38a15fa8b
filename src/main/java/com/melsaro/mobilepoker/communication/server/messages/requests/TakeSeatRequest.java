/*
 * Builds the TakeSeat message: create puts the table id and seat into a private Data payload, and
 * the private constructor pairs it with the fixed type.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for a seat at a table: {"Type": "TakeSeat", "Data": {"IdTable": 12, "Seat": 3}}.
 */
public class TakeSeatRequest extends MessageRequest {

    private TakeSeatRequest(Data data) {
        super("TakeSeat", data);
    }

    /**
     * Neither number is range-checked here; any int reaches the payload as given.
     */
    public static TakeSeatRequest create(int tableId, int seat) {
        return new TakeSeatRequest(new Data(tableId, seat));
    }

    private static class Data {
        @JsonProperty("IdTable")
        private final int tableId;
        @JsonProperty("Seat")
        private final int seat;

        Data(int tableId, int seat) {
            this.tableId = tableId;
            this.seat = seat;
        }
    }
}
