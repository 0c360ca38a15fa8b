/*
 * Wraps a currency id into a "GetCurrencyPackages" message whose data object has the single
 * property Currency.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for the currency packages sold for a currency (ServerMsg CURRENCY_PACKAGES_RESPONSE).
 */
public class GetCurrencyPackagesRequest extends MessageRequest {

    private static final String TYPE = "GetCurrencyPackages";

    /**
     * The currency id is sent as given; one request covers one currency, so listing several
     * currencies takes several requests.
     */
    public static GetCurrencyPackagesRequest create(int currencyId) {
        return new GetCurrencyPackagesRequest(new Data(currencyId));
    }

    private GetCurrencyPackagesRequest(Object data) {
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
