package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One winner of a pot (one message per winner, a split sends several): Amount won; Cards the
 * winning hand when it was shown.
 */
public class WinnerData extends PlayerMoneyData {

    @JsonProperty("Cards")
    private List<CardData> cards;

    public List<CardData> getCards() {
        return cards;
    }
}
