/*
 * Wraps a currency id into a "GetTickets" message whose data object has the single property
 * Currency.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for the tickets the shop sells for a currency (ServerMsg TICKETS_RESPONSE).
 */
public class GetTicketsRequest extends MessageRequest {

    private static final String TYPE = "GetTickets";

    /**
     * The currency id goes out as given; one request covers one currency's ticket list.
     */
    public static GetTicketsRequest create(int currencyId) {
        return new GetTicketsRequest(new Data(currencyId));
    }

    private GetTicketsRequest(Object data) {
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
