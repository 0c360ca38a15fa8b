package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The part of a bet nobody called, given back to the player; Money is the stack after.
 */
public class ReturnBackMoneyData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("IdPlayer")
    private int playerId;

    @JsonProperty("Amount")
    private long amount;

    @JsonProperty("Money")
    private long money;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getAmount() {
        return amount;
    }

    public long getMoney() {
        return money;
    }
}
