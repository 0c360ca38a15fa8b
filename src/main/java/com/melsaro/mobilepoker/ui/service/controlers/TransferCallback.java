package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TransferMoneyData;

/**
 * A transfer the user asked for (amount converted, and whether it exceeds the balance) and the
 * server's reply.
 */
public interface TransferCallback extends Callback {
    void onTransfer(int currencyId, long amount, boolean notEnoughFunds);

    void onTransferMoneyResponse(TransferMoneyData data, CurrencyData currencyData);
}
