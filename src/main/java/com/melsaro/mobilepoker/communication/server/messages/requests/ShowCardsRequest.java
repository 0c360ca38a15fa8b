/*
 * Builds the ShowCards message for one hand at one table. showCards and hideCards differ only in
 * the Show flag, so both carry the same table id and hand number.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Shows or mucks the user's cards at the end of a hand.
 */
public class ShowCardsRequest extends MessageRequest {

    private static final String TYPE = "ShowCards";

    public static ShowCardsRequest showCards(int tableId, int handNumber) {
        return new ShowCardsRequest(new Data(tableId, handNumber, true));
    }

    /**
     * hideCards(12, 40) is written as {"IdTable": 12, "HandNumber": 40, "Show": false}.
     */
    public static ShowCardsRequest hideCards(int tableId, int handNumber) {
        return new ShowCardsRequest(new Data(tableId, handNumber, false));
    }

    /**
     * The constructor is private, so the Show flag can only be set through the two named
     * factories.
     */
    private ShowCardsRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("IdTable")
        int tableId;

        @JsonProperty("HandNumber")
        int handNumber;

        @JsonProperty("Show")
        boolean show;

        Data(int tableId, int handNumber, boolean show) {
            this.tableId = tableId;
            this.handNumber = handNumber;
            this.show = show;
        }
    }
}
