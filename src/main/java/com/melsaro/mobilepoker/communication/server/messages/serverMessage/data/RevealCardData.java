/*
 * Jackson fills the table id, player id and card list from IdTable, IdPlayer and Cards. The class
 * has getters only, so nothing on the client changes them after reading.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A player's cards shown at the end of the hand.
 */
public class RevealCardData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("IdPlayer")
    private int playerId;

    @JsonProperty("Cards")
    private List<CardData> cards;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public List<CardData> getCards() {
        return cards;
    }
}
