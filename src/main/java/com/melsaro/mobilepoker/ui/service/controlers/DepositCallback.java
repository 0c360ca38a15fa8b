package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;

/**
 * Reply to a deposit request, with the default currency.
 */
public interface DepositCallback extends Callback {
    void onDepositResponse(DepositInitiateResponseData depositInitiateResponseData, CurrencyData currencyData);
}
