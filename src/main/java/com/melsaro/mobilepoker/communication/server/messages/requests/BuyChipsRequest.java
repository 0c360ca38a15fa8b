package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Chips for the table: a ring buy-in of an amount ("BuyChips"), or a tournament rebuy ("Rebuy")
 * or add-on ("AddOn"), which carry only the table id.
 */
public class BuyChipsRequest extends MessageRequest {

    private BuyChipsRequest(String type, Data data) {
        super(type, data);
    }

    public static BuyChipsRequest create(int tableId, long amount) {
        return new BuyChipsRequest("BuyChips", new Data(tableId, amount));
    }

    public static BuyChipsRequest rebuy(int tableId) {
        return new BuyChipsRequest("Rebuy", new Data(tableId, 0));
    }

    public static BuyChipsRequest addOn(int tableId) {
        return new BuyChipsRequest("AddOn", new Data(tableId, 0));
    }

    private static class Data {
        @JsonProperty("IdTable")
        private final int tableId;
        @JsonProperty("Amount")
        private final long amount;

        Data(int tableId, long amount) {
            this.tableId = tableId;
            this.amount = amount;
        }
    }
}
