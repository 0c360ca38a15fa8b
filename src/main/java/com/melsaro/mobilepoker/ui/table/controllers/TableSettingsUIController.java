package com.melsaro.mobilepoker.ui.table.controllers;

import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;

import java.util.List;

/**
 * The table's settings drawer (one layout for both orientations); besides the switches of its
 * base it shows the user's cash balance in the table's currency.
 */
public class TableSettingsUIController extends TableSettingsViewController {

    @Override
    public void updateBalance(List<CurrencyBalanceData> currencyBalanceData, CurrencyData currentCurrencyData) {
        if (currencyBalanceData == null || currentCurrencyData == null) {
            return;
        }
        TextView balance = stockActivity.findViewById(R.id.navigation_item_balance);
        for (CurrencyBalanceData data : currencyBalanceData) {
            if (data.getType() == AccountType.CASH && data.getCurrencyId() == currentCurrencyData.getId()) {
                balance.setText(data.getUserFriendlyValue(true));
            }
        }
    }
}
