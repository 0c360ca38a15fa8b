package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A seat is free for the user at a ring table whose waiting list the user is on.
 */
public class PlayerWaitingData {

    @JsonProperty("IdTable")
    private int tableId;

    public int getTableId() {
        return tableId;
    }
}
