package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The pots after the bets were gathered: the main pot first, then the side pots.
 */
public class PotData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("Pots")
    private List<Long> pots;

    public int getTableId() {
        return tableId;
    }

    public List<Long> getPots() {
        return pots;
    }
}
