package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One winner of a pot (one message per winner, a split sends several). Money is the stack after
 * the win; Cards the winning hand when it was shown.
 */
public class WinnerData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("IdPlayer")
    private int playerId;

    @JsonProperty("Amount")
    private long amount;

    @JsonProperty("Money")
    private long money;

    @JsonProperty("Cards")
    private List<CardData> cards;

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

    public List<CardData> getCards() {
        return cards;
    }
}
