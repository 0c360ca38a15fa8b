/*
 * Builds the "DiscardCards" message for one table and hand, carrying the chosen cards as a JSON
 * array of CardData objects.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cards to replace in a draw game; none stands pat.
 */
public class DiscardCardsRequest extends MessageRequest {

    public static DiscardCardsRequest create(int tableId, int handNumber, List<CardData> cards) {
        // The new ArrayList copies the caller's list, so later edits to it do not change this
        // request; a null list throws NullPointerException, while an empty one sends "Cards": [].
        return new DiscardCardsRequest(new Data(tableId, handNumber, new ArrayList<>(cards)));
    }

    private DiscardCardsRequest(Object data) {
        super("DiscardCards", data);
    }

    private static class Data {

        @JsonProperty("IdTable")
        int tableId;

        @JsonProperty("HandNumber")
        int handNumber;

        /**
         * The copy is shallow: CardData objects are shared with the caller, and list order is kept
         * on the wire.
         */
        @JsonProperty("Cards")
        List<CardData> cards;

        Data(int tableId, int handNumber, List<CardData> cards) {
            this.tableId = tableId;
            this.handNumber = handNumber;
            this.cards = cards;
        }
    }
}
