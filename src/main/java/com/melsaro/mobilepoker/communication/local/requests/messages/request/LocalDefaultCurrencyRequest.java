/*
 * Builds a LOCAL_DEFAULT_CURRENCY request whose payload is a LocalDefaultCurrencyData holding the
 * given currency id. The constructor is private, so create, which returns the base
 * LocalMessageRequest type, is the only entry point.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;

public class LocalDefaultCurrencyRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int currencyId) {
        return new LocalDefaultCurrencyRequest(LocalRequestType.LOCAL_DEFAULT_CURRENCY, currencyId);
    }

    private LocalDefaultCurrencyRequest(LocalRequestType localRequestType, int currencyId) {
        super(localRequestType, new LocalDefaultCurrencyData(currencyId));
    }

}
