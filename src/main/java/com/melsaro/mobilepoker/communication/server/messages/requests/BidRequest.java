/*
 * Builds the "Bid" message for one table and hand; both factories fill the same four fields, and a
 * fold only differs by a zero amount and the flag set.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * The user's action in a hand: a bet of the given amount (0 checks, the amount to call calls) or a
 * fold.
 */
public class BidRequest extends MessageRequest {

    private static final String TYPE = "Bid";

    /**
     * Fold is false here, so Amount carries the action; for example createBid(12, 3, 0) is a check
     * at table 12 in hand 3.
     */
    public static BidRequest createBid(int tableId, int handNumber, long amount) {
        return new BidRequest(new Data(tableId, handNumber, amount, false));
    }

    /**
     * The amount is forced to 0 next to Fold true, so any caller-side amount is irrelevant for a
     * fold.
     */
    public static BidRequest createFold(int tableId, int handNumber) {
        return new BidRequest(new Data(tableId, handNumber, 0, true));
    }

    private BidRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("IdTable")
        int tableId;

        @JsonProperty("HandNumber")
        int handNumber;

        @JsonProperty("Amount")
        long amount;

        @JsonProperty("Fold")
        boolean fold;

        /**
         * All four values are sent as given; no range check on the amount or hand number happens
         * here.
         */
        Data(int tableId, int handNumber, long amount, boolean fold) {
            this.tableId = tableId;
            this.handNumber = handNumber;
            this.amount = amount;
            this.fold = fold;
        }
    }
}
