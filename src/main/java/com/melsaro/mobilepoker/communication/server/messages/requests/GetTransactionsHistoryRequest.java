/*
 * Wraps a currency id into a "GetTransactionsHistory" message whose data object has the single
 * property Currency.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for the user's transactions in a currency; the server answers with TransactionsHistory.
 */
public class GetTransactionsHistoryRequest extends MessageRequest {

    private static final String TYPE = "GetTransactionsHistory";

    /**
     * The currency id is sent as given; no date range or paging is sent, so the request only
     * narrows by currency.
     */
    public static GetTransactionsHistoryRequest create(int currencyId) {
        return new GetTransactionsHistoryRequest(new Data(currencyId));
    }

    private GetTransactionsHistoryRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        /**
         * The wire key is "Currency" although the value is a numeric id.
         */
        @JsonProperty("Currency")
        int currency;

        Data(int currency) {
            this.currency = currency;
        }
    }
}
