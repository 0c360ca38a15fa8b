package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.TransactionData;

import java.util.List;

/**
 * The user's transactions, newest last, as the server sent them.
 */
public interface TransactionsHistoryCallback extends Callback {
    void updateTransactionsHistory(List<TransactionData> transactions);
}
