/*
 * A screen registers this to be given the currency data that is now the lobby's default.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

/**
 * The lobby's default currency changed.
 */
public interface CurrencyCallback extends Callback {
    void onCurrencyChanged(CurrencyData currencyData);
}
