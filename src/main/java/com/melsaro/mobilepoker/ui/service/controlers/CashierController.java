/*
 * Keeps cashier listeners informed of the cash balance in the player's current default currency. A
 * balance update and a withdrawal-request response both lead to the same lookup in PokerData.
 * Neither handler uses the message payload.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.ui.cashier.CashierCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class CashierController extends DefaultController<CashierCallback> {

    private final PokerData pokerData;

    public CashierController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        // The balance is looked up once, outside the lambda, rather than once per listener.
        CurrencyBalanceData cashCurrencyBalance = pokerData.getCashCurrencyBalance(pokerData.getDefaultCurrency());
        dispatchData(callback -> callback.playerBalanceChanged(cashCurrencyBalance));
    }

    @Override
    protected void handleRequestWithdrawalResponse(RequestWithdrawalResponseData requestWithdrawalResponse) {
        // A withdrawal response ignores its payload and reports the current balance again.
        CurrencyBalanceData cashCurrencyBalance = pokerData.getCashCurrencyBalance(pokerData.getDefaultCurrency());
        dispatchData(callback -> callback.playerBalanceChanged(cashCurrencyBalance));
    }
}
