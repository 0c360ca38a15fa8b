package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Every community card dealt so far in the hand, not only the new ones.
 */
public class CommunityCardsData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("Cards")
    private List<CardData> cards;

    public int getTableId() {
        return tableId;
    }

    public List<CardData> getCards() {
        return cards;
    }
}
