/*
 * Rebuilds a portrait balance list from a list of currency balances. For the selected currency it
 * shows the cash row, then an "in play" total summed from table money, then the points row when
 * points are enabled, and last the cash balance of one virtual currency that differs from the
 * selected one. init must run before updateBalance, because it looks up the container that every
 * row is added to. Each update clears the container and adds fresh rows, all inflated from the
 * same two-text row layout.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.HashMap;
import java.util.List;

public class PortraitLobbySettingsViewController extends LobbySettingsViewController {

    /**
     * Stays null until init runs. updateBalance uses it without a check, so calling it earlier
     * throws.
     */
    private LinearLayout balanceContainer;

    @Override
    public void init(StockActivity stockActivity, LobbyDrawerSettings drawerSettings) {
        super.init(stockActivity, drawerSettings);
        // Looked up after the superclass init has run, from the activity passed in.
        balanceContainer = stockActivity.findViewById(R.id.navigation_item_portrait_balance_container);
    }

    @Override
    public void updateBalance(List<CurrencyBalanceData> balance, CurrencyData currencyData, boolean availablePoints) {
        // Clears the old rows so that repeated balance updates replace the list instead of
        // appending to it.
        balanceContainer.removeAllViews();

        CurrencyBalanceData virtualCurrencyBalance = null;

        // Rows are collected by account type first, so the display order below is fixed and does
        // not depend on list order. If two entries share a type, the later row replaces the
        // earlier one.
        HashMap<AccountType, View> children = new HashMap<>();
        long moneyOnTable = 0;
        Context context = balanceContainer.getContext();
        for (CurrencyBalanceData currencyBalanceData : balance) {
            if (currencyBalanceData.getCurrencyId() == currencyData.getId()) {
                if (currencyBalanceData.getType() == AccountType.CASH_ON_TABLE) {
                    // Table amounts are summed as absolute values, so entries of -150 and 50 give
                    // an in-play total of 200.
                    moneyOnTable += Math.abs(currencyBalanceData.getValue());
                    // money on table never counts as the virtual currency balance
                    continue;
                }
                children.put(currencyBalanceData.getType(), getBalanceChild(currencyBalanceData, stockActivity.getLayoutInflater(), context));
            }
            // The virtual currency's cash balance gets its own row unless it is the selected
            // currency, whose rows are built above.
            if (CurrencyData.isVirtualCurrency(currencyBalanceData.getCurrencyId()) && currencyBalanceData.getType() == AccountType.CASH
                    && currencyBalanceData.getCurrencyId() != currencyData.getId()) {
                // If several entries match, the last one in the list is the one shown.
                virtualCurrencyBalance = currencyBalanceData;
            }
        }

        // The rows are added in a fixed order: cash, in play, points, then the virtual currency.
        // Only CASH and POINTS rows from the map are ever added.
        View cashView = children.get(AccountType.CASH);
        if (cashView != null) {
            balanceContainer.addView(cashView);
        }
        // The in-play row is always added, and it shows a zero amount when no CASH_ON_TABLE entry
        // matched.
        addMoneyOnTableChild(currencyData, moneyOnTable, stockActivity.getLayoutInflater());
        if (availablePoints) {
            View pointsView = children.get(AccountType.POINTS);
            if (pointsView != null) {
                balanceContainer.addView(pointsView);
            }
        }

        if (virtualCurrencyBalance != null) {
            addVirtualCurrency(virtualCurrencyBalance, stockActivity.getLayoutInflater());
        }
    }

    private void addVirtualCurrency(CurrencyBalanceData balance, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.navigation_lobby_balance_item, null);
        PokerTextView textView = view.findViewById(R.id.balanceText);
        PokerTextView valueView = view.findViewById(R.id.balanceValue);
        // The label is the balance's own currency name followed by a colon, not a localized
        // resource.
        textView.setText(String.format("%s:", balance.getCurrencyName()));
        valueView.setText(balance.getFriendlyValue(true));
        balanceContainer.addView(view);
    }

    private void addMoneyOnTableChild(CurrencyData currencyData, long moneyOnTable, LayoutInflater inflaterLayout) {
        View view = inflaterLayout.inflate(R.layout.navigation_lobby_balance_item, null);
        PokerTextView textView = view.findViewById(R.id.balanceText);
        PokerTextView valueView = view.findViewById(R.id.balanceValue);
        textView.setText(R.string.in_play);
        // The summed total is formatted with the selected currency's data, because table entries
        // carry no row of their own.
        valueView.setText(currencyData.getUserFriendlyValue(moneyOnTable, true));
        balanceContainer.addView(view);
    }

    private View getBalanceChild(CurrencyBalanceData data, LayoutInflater inflaterLayout, Context context) {
        View view = inflaterLayout.inflate(R.layout.navigation_lobby_balance_item, null);
        PokerTextView textView = view.findViewById(R.id.balanceText);
        PokerTextView valueView = view.findViewById(R.id.balanceValue);
        textView.setText(data.getCurrencyNamePretty(context));
        // Points are shown with getRealValue(false), and every other type with
        // getFriendlyValue(true).
        if (data.getType() == AccountType.POINTS) {
            valueView.setText(data.getRealValue(false));
        } else {
            valueView.setText(data.getFriendlyValue(true));
        }
        return view;
    }
}
