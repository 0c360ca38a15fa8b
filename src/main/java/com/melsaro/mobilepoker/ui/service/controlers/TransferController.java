/*
 * Turns local transfer requests and server transfer responses into callbacks for TransferCallback
 * listeners. The default currency and its cash balance are read from the shared PokerData at the
 * moment each message is handled.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTransferData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TransferMoneyData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class TransferController extends DefaultController<TransferCallback> {
    private PokerData pokerData;

    public TransferController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTransferMessage(LocalTransferData data) {
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        CurrencyBalanceData balance = pokerData.getCashCurrencyBalance(currencyData);

        // The entered amount is converted through the balance object into the raw units that
        // getValue() uses, so the comparison below uses one scale.
        long transferValue = balance.getValueFromUserFriendly(data.getTransferAmount());
        // The last argument flags an amount above the cash balance: raw 500 against a balance of
        // 400 gives true, while an equal amount gives false.
        dispatchData(c -> c.onTransfer(currencyData.getId(), transferValue, transferValue > balance.getValue()));
    }

    @Override
    protected void handleTransferMoneyResponse(TransferMoneyData data) {
        dispatchData(c -> c.onTransferMoneyResponse(data, pokerData.getDefaultCurrency()));
    }
}
