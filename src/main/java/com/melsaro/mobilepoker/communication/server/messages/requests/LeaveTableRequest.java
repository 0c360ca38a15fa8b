/*
 * Wraps a table id into a "LeaveTable" message, with the type string passed inline.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Gives up the seat and leaves the table: {"Type": "LeaveTable", "Data": {"IdTable": 12}}.
 */
public class LeaveTableRequest extends MessageRequest {

    private LeaveTableRequest(Data data) {
        super("LeaveTable", data);
    }

    public static LeaveTableRequest create(int tableId) {
        // Only the table id is sent; there is no hand number, so the request is not tied to a
        // particular hand.
        return new LeaveTableRequest(new Data(tableId));
    }

    private static class Data {
        @JsonProperty("IdTable")
        private final int tableId;

        Data(int tableId) {
            this.tableId = tableId;
        }
    }
}
