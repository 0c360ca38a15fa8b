package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One card. Value runs 2 to 14 (ace high) and 0 is a card dealt face down; Suit is 0 clubs,
 * 1 diamonds, 2 hearts, 3 spades. A deal (SEND_CARD_HIDDEN) is a list of cards, each naming the
 * table and the player it goes to.
 */
public class CardData {
    public static final int HIDDEN_VALUE = 0;

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("IdPlayer")
    private int playerId;

    @JsonProperty("Value")
    private int value;

    @JsonProperty("Suit")
    private int suit;

    /**
     * Drawn dimmed, e.g. the cards left out of the winning hand. Set by the app only.
     */
    @JsonIgnore
    private boolean faded;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getValue() {
        return value;
    }

    public int getSuit() {
        return suit;
    }

    public boolean isHidden() {
        return value == HIDDEN_VALUE;
    }

    public boolean isFaded() {
        return faded;
    }

    public void setFaded(boolean faded) {
        this.faded = faded;
    }
}
