/*
 * Cashier history page. It keeps the default currency from the service connection and asks the
 * server for that currency's transactions, both on connecting and on every resume. The service
 * answers through updateTransactionsHistory, which hands the list to a recycler adapter. The
 * binder fills transaction rows, or the empty row, using the holder factory's view types.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TransactionData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTransactionsHistoryRequest;
import com.melsaro.mobilepoker.ui.cashier.HistoryItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.service.controlers.TransactionsHistoryCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

/**
 * History page of the cashier: the transactions in the default currency, asked for again each time
 * the page is shown.
 */
public class HistoryFragment extends StockFragment implements TransactionsHistoryCallback {
    /**
     * Null until the service connects. Rows are only bound after a reply that this field's request
     * caused, so the format call in the binder has a currency to use.
     */
    private CurrencyData currency;

    private final AbstractRecyclerViewBinder<TransactionData> viewBinder = new AbstractRecyclerViewBinder<TransactionData>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, TransactionData item) {
            // The factory can supply an empty-list row as well as transaction rows, so the binder
            // checks which kind it was given.
            if (holder instanceof HistoryItemHolderFactory.ItemViewHolder) {
                HistoryItemHolderFactory.ItemViewHolder row = (HistoryItemHolderFactory.ItemViewHolder) holder;
                row.date.setText(item.getDate());
                row.type.setText(item.getType());
                // The amount is shown in the default currency's display format, since the history
                // was requested for that currency.
                row.amount.setText(currency.getUserFriendlyValue(item.getAmount(), true));
                row.status.setText(item.getStatus());
            } else if (holder instanceof HistoryItemHolderFactory.EmptyViewHolder) {
                ((HistoryItemHolderFactory.EmptyViewHolder) holder).title.setText(R.string.no_transactions);
            }
        }
    };
    private final ListRecyclerAdapter<TransactionData> adapter = new ListRecyclerAdapter<>(new HistoryItemHolderFactory(), viewBinder);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.history_recycler_view);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        currency = pokerData.getDefaultCurrency();
        // onResume can run before the service connects. requestHistory skips while currency is
        // null, so this call makes the first request.
        requestHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again on every resume, so a transaction made elsewhere shows up when the page comes
        // back into view.
        requestHistory();
    }

    private void requestHistory() {
        if (currency != null) {
            getStockActivity().sendMessage(GetTransactionsHistoryRequest.create(currency.getId()));
        }
    }

    @Override
    public void updateTransactionsHistory(List<TransactionData> transactions) {
        // Each reply replaces the adapter's whole list rather than adding to it.
        adapter.notify(transactions);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.history_layout;
    }
}
