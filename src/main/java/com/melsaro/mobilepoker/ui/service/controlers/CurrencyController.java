/*
 * Relays a local default-currency change to listeners. The message payload is ignored, and the
 * currency sent is whatever PokerData now reports as the default.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class CurrencyController extends DefaultController<CurrencyCallback> {

    private final PokerData pokerData;

    public CurrencyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData localDefaultCurrencyData) {
        dispatchData(currencyCallback -> currencyCallback.onCurrencyChanged(pokerData.getDefaultCurrency()));
    }
}
