package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Money that reached a player's stack at a table (a buy, a bet given back, a win); Money is the
 * stack after.
 */
public class PlayerMoneyData {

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
