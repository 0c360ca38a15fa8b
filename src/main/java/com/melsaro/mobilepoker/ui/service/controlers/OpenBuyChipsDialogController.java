/*
 * Opens the buy-chips dialog only for the table the user is viewing. The request carries a table
 * id, which must match the active table in PokerData; the callback then gets that table plus the
 * cash balance in the table's currency.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenBuyChipsDialogData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class OpenBuyChipsDialogController extends
        DefaultController<OpenBuyChipsDialogCallback> {

    private final PokerData pokerData;

    public OpenBuyChipsDialogController(final PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOpenBuyChipsDialog(final LocalOpenBuyChipsDialogData localOpenBuyChipsDialogData) {
        final TableData tableData = pokerData.getActiveTable();
        // Ignores requests when no table is active or the request names another table, for example
        // a request for table 7 while table 9 is shown.
        if (tableData == null || tableData.getTableInformation().getId() != localOpenBuyChipsDialogData.getTableId()) {
            return;
        }
        dispatchData(occ -> occ.openBuyChipsDialog(tableData,
                pokerData.getCashCurrencyBalance(tableData.getCurrencyData())));
    }
}
