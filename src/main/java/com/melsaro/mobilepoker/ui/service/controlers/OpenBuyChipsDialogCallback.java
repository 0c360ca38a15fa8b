/*
 * Receives the table and matching cash balance needed to open the buy-chips dialog.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface OpenBuyChipsDialogCallback extends Callback {

    void openBuyChipsDialog(TableData tableData, CurrencyBalanceData currencyBalanceData);

}
