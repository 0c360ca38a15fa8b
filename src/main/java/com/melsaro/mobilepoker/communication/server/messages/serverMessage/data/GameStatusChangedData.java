package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The hand at a table moved on to another stage; Status is a GameStatus value.
 */
public class GameStatusChangedData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("Status")
    private int status;

    public int getTableId() {
        return tableId;
    }

    public int getStatus() {
        return status;
    }
}
