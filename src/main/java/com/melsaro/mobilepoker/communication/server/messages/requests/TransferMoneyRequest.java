package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Moves cash to another player; the server answers with ServerMsg TRANSFER_MONEY_RESPONSE and the
 * new balances. The amount is in the currency's smallest unit.
 */
public class TransferMoneyRequest extends MessageRequest {

    private static final String TYPE = "TransferMoney";

    public static TransferMoneyRequest create(String receiverName, int currencyId, long amount) {
        return new TransferMoneyRequest(new Data(receiverName, currencyId, amount));
    }

    private TransferMoneyRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("ReceiverName")
        String receiverName;

        @JsonProperty("Currency")
        int currency;

        @JsonProperty("Amount")
        long amount;

        Data(String receiverName, int currency, long amount) {
            this.receiverName = receiverName;
            this.currency = currency;
            this.amount = amount;
        }
    }
}
