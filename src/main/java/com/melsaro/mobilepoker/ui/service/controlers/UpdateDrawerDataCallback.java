/*
 * Contract for receivers of drawer data: the full list of currency balances, the default currency
 * and the settings, delivered together in one call by UpdateDrawerDataController.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;

import java.util.List;

public interface UpdateDrawerDataCallback extends Callback {
    void updateDrawerData(List<CurrencyBalanceData> userCurrencyList, CurrencyData defaultCurrency, SettingsData settings);
}
