/*
 * Shows a confirmation for buying one currency package, with the package's name, amount, cost and
 * the player's balance. makeBundle packs the package and currency ids as arguments.
 * onDialogViewCreated wires the two buttons and keeps the text views. onGameServiceConnected then
 * resolves both ids through PokerData and fills those views, or records an error and closes when
 * the package id is unknown.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBuyCurrencyPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Confirms buying a currency package. The balance shown is the player's cash in the currency
 * given to makeBundle; Buy hands the package to the service, which checks the funds.
 */
public class BuyCurrencyPackageDialog extends StockAlertDialogFragment {
    /**
     * Argument keys shared by makeBundle and the two reads of the arguments; renaming one side
     * alone makes getInt fall back to 0.
     */
    private static final String PACKAGE_ID = "PACKAGE_ID";
    private static final String CURRENCY_ID = "CURRENCY_ID";

    /**
     * Kept as fields because they are found when the view is built but filled only in
     * onGameServiceConnected, which needs them already set.
     */
    private PokerTextView titleTextView;
    private PokerTextView amountTextView;
    private PokerTextView costTextView;
    private PokerTextView balanceTextView;

    public static Bundle makeBundle(int packageId, int currencyId) {
        // The capacity of 2 matches the two ints stored below.
        Bundle bundle = new Bundle(2);
        bundle.putInt(PACKAGE_ID, packageId);
        bundle.putInt(CURRENCY_ID, currencyId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.buy_currency_package_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // Read once here so the Buy listener captures the id; only the package id goes into the
        // request, not the currency id.
        int packageId = requireArguments().getInt(PACKAGE_ID);
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.buyButton).setOnClickListener(v -> {
            getStockActivity().sendLocalMessage(LocalBuyCurrencyPackageRequest.create(packageId));
            dismiss();
        });
        titleTextView = view.findViewById(R.id.titleTextView);
        amountTextView = view.findViewById(R.id.amountTextView);
        costTextView = view.findViewById(R.id.costTextView);
        balanceTextView = view.findViewById(R.id.balanceTextView);
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        int packageId = requireArguments().getInt(PACKAGE_ID);
        CurrencyPackage currencyPackage = pokerData.getCurrencyPackageForId(packageId);
        if (currencyPackage == null) {
            // The unknown id is reported to Crashlytics as a non-fatal exception and the dialog
            // closes, since there is nothing to show or buy.
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Currency package doesn't exist, ID: " + packageId));
            dismiss();
            return;
        }
        titleTextView.setText(currencyPackage.getName());
        // The count and the bought currency's name come from two separate strings joined by one
        // space.
        amountTextView.setText(getString(R.string.amount_with_value, currencyPackage.getCurrencyToBuyCount()) + " "
                + getString(R.string.currency_with_value, currencyPackage.getCurrencyToBuy().getName()));
        costTextView.setText(getString(R.string.cost_with_amount,
                currencyPackage.getCurrency().getUserFriendlyValue(currencyPackage.getCostAmount(), true)));
        // The balance shown comes from the CURRENCY_ID argument, so the caller decides which cash
        // balance appears next to the cost.
        CurrencyBalanceData balance = pokerData.getCashCurrencyBalance(
                pokerData.getCurrencyForId(requireArguments().getInt(CURRENCY_ID)));
        balanceTextView.setText(getString(R.string.your_balance_with_amount,
                balance != null ? balance.getUserFriendlyValue(true) : "0"));
    }
}
