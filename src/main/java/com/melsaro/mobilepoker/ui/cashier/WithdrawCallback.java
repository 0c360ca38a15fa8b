package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * Reply to a withdrawal request, with the default currency and whether to open the withdrawal page.
 */
public interface WithdrawCallback extends Callback {
    void requestWithdrawalResponse(RequestWithdrawalResponseData data, CurrencyData currencyData, boolean shouldOpenWithdrawalUrl);
}
