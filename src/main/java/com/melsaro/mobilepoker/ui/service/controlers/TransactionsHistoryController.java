/*
 * Hands the transaction history the server sent, unchanged, to the TransactionsHistoryCallback
 * screens through dispatchData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.TransactionData;

import java.util.ArrayList;

public class TransactionsHistoryController extends DefaultController<TransactionsHistoryCallback> {

    @Override
    protected void handleTransactionsHistory(ArrayList<TransactionData> transactions) {
        dispatchData(c -> c.updateTransactionsHistory(transactions));
    }
}
