/*
 * Callback the cashier screen implements to receive the player's changed currency balance.
 */
package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

public interface CashierCallback extends Callback
{
	void playerBalanceChanged(CurrencyBalanceData balance);
}
