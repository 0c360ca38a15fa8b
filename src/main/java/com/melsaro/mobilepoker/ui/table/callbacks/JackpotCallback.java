package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * A jackpot was won at one of the user's tables; currencyData is that table's currency.
 */
public interface JackpotCallback extends Callback {
    void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData);
}
