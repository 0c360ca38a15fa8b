/*
 * Builds the JoinWaitingList message: join puts the table id in a private payload, and the private
 * constructor adds the fixed type.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Puts the user on a full table's waiting list: {"Type": "JoinWaitingList", "Data": {"IdTable":
 * 12}}.
 */
public class WaitingListRequest extends MessageRequest {

    private WaitingListRequest(Data data) {
        super("JoinWaitingList", data);
    }

    /**
     * Only joining is offered here, and the payload holds nothing but the table id.
     */
    public static WaitingListRequest join(int tableId) {
        return new WaitingListRequest(new Data(tableId));
    }

    private static class Data {
        @JsonProperty("IdTable")
        private final int tableId;

        Data(int tableId) {
            this.tableId = tableId;
        }
    }
}
