/*
 * Shows a confirmation dialog for buying one emotiken package, picked by an ID passed in the
 * fragment arguments. onDialogViewCreated reads that ID, wires the buttons and keeps references to
 * the views. When the game service connects, the package, default currency and balances are looked
 * up in PokerData and written into those views. updateUI needs the fields set in
 * onDialogViewCreated, so the view must be created before the service connects. Pressing buy sends
 * a purchase request through the hosting activity and closes the dialog, and cancel only closes
 * it.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyEmotikenPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.EmoticonUtil;

import java.util.Locale;

public class BuyEmotikenPackageDialog extends StockAlertDialogFragment {

    /**
     * Argument key shared by makeBundle and onDialogViewCreated, so both must use this constant.
     */
    private static final String EMOTIKEN_PACKAGE_ID = "EMOTIKEN_PACKAGE_ID";

    /**
     * Set from the arguments, then read by the buy click handler and by the package lookup in
     * onGameServiceConnected.
     */
    private int emotikenPackageId;

    private ImageView image;
    private PokerTextView title;
    private PokerTextView emotiken;
    private PokerTextView cost;
    private PokerTextView balance;

    /**
     * Builds the arguments this dialog expects; for example makeBundle(7) yields a bundle mapping
     * EMOTIKEN_PACKAGE_ID to 7, which the shop controller passes to showPokerDialog.
     */
    public static Bundle makeBundle(int emotikenPackageId) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(EMOTIKEN_PACKAGE_ID, emotikenPackageId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.emotiken_package_dialog_layout;
    }

    @Override protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // -1 is the fallback for a missing key, so missing arguments, a missing key or a stored ID
        // of -1 all throw here instead of showing an empty dialog.
        if(getArguments() == null || getArguments().getInt(EMOTIKEN_PACKAGE_ID, -1) == -1) throw new IllegalStateException("Please provide emotiken package ID.");
        emotikenPackageId = getArguments().getInt(EMOTIKEN_PACKAGE_ID);
        view.findViewById(R.id.emotiken_dialog_cancelButton).setOnClickListener(v -> dismiss());
        // The request carries only the package ID, and the dialog closes at once without waiting
        // for the server's reply.
        view.findViewById(R.id.emotiken_dialog_buyButton).setOnClickListener(v -> {
            getStockActivity().sendMessage(BuyEmotikenPackageRequest.create(emotikenPackageId));
            dismiss();
        });
        image = view.findViewById(R.id.emotiken_dialog_image);
        title = view.findViewById(R.id.emotiken_dialog_title);
        emotiken = view.findViewById(R.id.emotiken_dialog_emotiken);
        cost = view.findViewById(R.id.emotiken_dialog_cost);
        balance = view.findViewById(R.id.emotiken_dialog_balance);
        return builder.create();
    }


    @Override
    protected void onGameServiceConnected(@NonNull PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        EmotikenPackageData emotikenPackage = pokerData.getEmotikenPackageById(emotikenPackageId);

        // An ID with no matching package is logged to Crashlytics as a non-fatal exception, and
        // the dialog closes before updateUI can read a null package.
        if(emotikenPackage == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Emotiken Package doesn't exist, ID: " + emotikenPackageId));
            dismiss();
            return;
        }

        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // The cost is priced in the default currency, and the balance shown is the cash balance in
        // that same currency.
        updateUI(pokerData.getSettings().getShopConfig().getEmotikenCurrencyType(), emotikenPackage, currencyData,
                 pokerData.getCashCurrencyBalance(currencyData), pokerData.getVirtualCurrency());
    }

    private void updateUI(EmotikenCurrencyType emotikenCurrencyType, EmotikenPackageData emotikenPackage, CurrencyData currencyData,
                          CurrencyBalanceData currencyBalanceData, CurrencyData virtualCurrency) {
        // The artwork depends on the package's emotiken count together with the shop's configured
        // currency type.
        int imageResId = EmoticonUtil.getDrawableForAmount(emotikenPackage.getEmotikenCount(), emotikenCurrencyType);

        Context context = image.getContext();
        image.setImageDrawable(ContextCompat.getDrawable(context, imageResId));
        title.setText(emotikenPackage.getTitle());

        // With no virtual currency the name is empty, so a 100-emotiken package reads "100 " with
        // a trailing space.
        String currencyName = virtualCurrency != null ? virtualCurrency.getName() : "";
        emotiken.setText(String.format(Locale.getDefault(), "%d %s", emotikenPackage.getEmotikenCount(), currencyName));
        // Formats the package cost in the default currency, not in the package's own currency data
        // as the shop grid does.
        cost.setText(context.getString(R.string.cost_with_amount, currencyData.getUserFriendlyValue(emotikenPackage.getCost(), true)));
        balance.setText(context.getString(R.string.your_balance_with_amount, currencyBalanceData.getUserFriendlyValue(true)));
    }
}
