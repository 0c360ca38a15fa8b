package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A player replaced Count cards in a draw game. Cards are the new ones (face down, value 0, for
 * other players).
 */
public class CardDiscardData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("IdPlayer")
    private int playerId;

    @JsonProperty("Count")
    private int count;

    @JsonProperty("Cards")
    private List<CardData> cards;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getCount() {
        return count;
    }

    public List<CardData> getCards() {
        return cards;
    }
}
