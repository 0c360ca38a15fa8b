package com.melsaro.mobilepoker.ui.shop;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

/**
 * Told when the user picks another currency in a shop's currency picker.
 */
public interface CurrencyChangeCallback {
    void onCurrencyChanged(CurrencyData selectedCurrency);
}
