package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The name of the best hand the user holds now, e.g. "Pair of Kings".
 */
public class HandStrengthData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("HandStrength")
    private String handStrength;

    public int getTableId() {
        return tableId;
    }

    public String getHandStrength() {
        return handStrength;
    }
}
