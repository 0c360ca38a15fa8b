/*
 * Dialog that shows one emoticon's image and title, plus either its cost and the user's balance or
 * the achievement that unlocks it, with a buy button for purchasable items. The emoticon ID
 * arrives in the argument bundle built by makeBundle. onDialogViewCreated reads that ID and finds
 * the views, and onGameServiceConnected looks the emoticon up in PokerData and fills the views
 * through updateUI. Tapping buy sends a BuyEmoticonRequest and closes the dialog.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyEmoticonRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

public class EmoticonInfoDialog extends StockAlertDialogFragment {

    /**
     * Argument key for the emoticon ID, stored by makeBundle and read in onDialogViewCreated.
     */
    private static final String EMOTICON_ID = "EMOTICON_ID";

    private int emoticonId;
    private PokerButton buyButton;
    private ImageView image;
    private PokerTextView titleTextView;
    private PokerTextView costTextView;
    private PokerTextView balanceOrDescriptionTextView;

    public static Bundle makeBundle(int emoticonId) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(EMOTICON_ID, emoticonId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.emoticon_info_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // -1 is the default for a missing key, so a missing bundle, a missing ID or an ID of -1
        // all fail here instead of producing an empty dialog.
        if (getArguments() == null || getArguments().getInt(EMOTICON_ID, -1) == -1) {
            throw new IllegalStateException("Please provide emoticon ID.");
        }

        this.emoticonId = getArguments().getInt(EMOTICON_ID, -1);
        rootView.findViewById(R.id.cancelButton).setOnClickListener(view -> dismiss());

        buyButton = rootView.findViewById(R.id.buyButton);
        // The request is sent and the dialog closes at once; nothing here waits for the server's
        // answer.
        buyButton.setOnClickListener(view -> {
            buyEmoticon(emoticonId);
            dismiss();
        });

        image = rootView.findViewById(R.id.image);
        titleTextView = rootView.findViewById(R.id.titleTextView);
        costTextView = rootView.findViewById(R.id.costTextView);
        // This view shows the balance for purchasable items and the achievement description
        // otherwise.
        balanceOrDescriptionTextView = rootView.findViewById(R.id.balanceTextView);

        return builder.create();
    }

    private void buyEmoticon(int emoticonId) {
        getStockActivity().sendMessage(BuyEmoticonRequest.create(emoticonId));
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // An ID that PokerData does not know is reported to Crashlytics as a non-fatal exception,
        // and the dialog is closed rather than shown without data.
        EmoticonInfoData emoticonInfoData = pokerData.getEmoticonById(emoticonId);
        if (emoticonInfoData == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Emoticon doesn't exist, ID: " + emoticonId));
            dismiss();
            return;
        }

        updateUI(emoticonInfoData, pokerData.getEmotikenBalance());
    }

    /**
     * Relies on the views found in onDialogViewCreated. Achievement-only items hide the cost and
     * the buy button and show the achievement text; other items show both, and the balance falls
     * back to 0 when none is known.
     */
    private void updateUI(EmoticonInfoData emoticonInfoData, CurrencyBalanceData currencyBalanceData) {
        Context context = image.getContext();
        ImageUtil.setGifImage(image, context, emoticonInfoData.getImageUrl());

        titleTextView.setText(emoticonInfoData.getTitle());

        if (emoticonInfoData.onlyAchievementToUnlock()) {
            AndroidUtil.hideView(costTextView);
            AndroidUtil.hideView(buyButton);
            balanceOrDescriptionTextView.setText(emoticonInfoData.getAchievementDescription());
        } else {
            AndroidUtil.showView(costTextView);
            AndroidUtil.showView(buyButton);
            costTextView.setText(context.getString(R.string.cost_with_amount, String.valueOf(emoticonInfoData.getCost())));
            balanceOrDescriptionTextView.setText(context.getString(R.string.your_balance_with_amount,
                    currencyBalanceData != null ? currencyBalanceData.getUserFriendlyValue() : String.valueOf(0)));
        }
    }

}
