package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A blind, ante, check, bet, call, raise, all-in, rock or straddle of one player (the message
 * code tells which). MoneyBid is the player's total bet in this round after the action, Money the
 * stack left.
 */
public class PlayerBidActionData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("IdPlayer")
    private int playerId;

    @JsonProperty("MoneyBid")
    private long moneyBid;

    @JsonProperty("Money")
    private long money;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getMoneyBid() {
        return moneyBid;
    }

    public long getMoney() {
        return money;
    }
}
