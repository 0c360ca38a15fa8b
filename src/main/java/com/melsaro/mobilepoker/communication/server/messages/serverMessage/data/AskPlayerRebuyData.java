package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The tournament offers the user a rebuy: Chips for Amount of the tournament currency.
 */
public class AskPlayerRebuyData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("Amount")
    private long amount;

    @JsonProperty("Chips")
    private long chips;

    public int getTableId() {
        return tableId;
    }

    public long getAmount() {
        return amount;
    }

    public long getChips() {
        return chips;
    }
}
