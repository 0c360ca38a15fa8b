/*
 * Dialog that shows one chat bubble's text and title. It then shows either the price and a buy
 * button or, for achievement-only bubbles, the achievement description. The bubble id arrives in
 * the fragment arguments built by makeBundle, views are wired when the dialog is created, and
 * content is filled once the game service connects and the bubble can be found in PokerData.
 * Buying sends a BuyEmoticonRequest and closes the dialog without waiting for a reply.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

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

public class ChatBubbleInfoDialog extends StockAlertDialogFragment {

    private static final String BUBBLE_EMOTICON_ID = "BUBBLE_EMOTICON_ID";

    private PokerTextView bubbleTextView;
    private PokerTextView titleTextView;
    private PokerTextView costTextView;
    private PokerTextView balanceOrDescriptionTextView;
    private PokerButton buyButton;


    private int emoticonId;


    /**
     * Arguments for this dialog should come from here, since a dialog created without the id
     * throws when it builds its view.
     */
    public static Bundle makeBundle(int emoticonId) {
        Bundle args = new Bundle(1);
        args.putInt(BUBBLE_EMOTICON_ID, emoticonId);

        return args;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // -1 marks a missing id, so a real id of -1 is rejected as well.
        if (getArguments() == null || getArguments().getInt(BUBBLE_EMOTICON_ID, -1) == -1) {
            throw new IllegalStateException("Please provide emoticon ID.");
        }
        // Read again after the check, so the -1 default is never stored here.
        emoticonId = getArguments().getInt(BUBBLE_EMOTICON_ID, -1);

        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());

        buyButton = view.findViewById(R.id.buyButton);
        // The request is sent and the dialog dismissed at once; nothing here reports whether the
        // purchase succeeded.
        buyButton.setOnClickListener(v -> {
            getStockActivity().sendMessage(BuyEmoticonRequest.create(emoticonId));
            dismiss();
        });

        bubbleTextView = view.findViewById(R.id.bubbleTextView);
        titleTextView = view.findViewById(R.id.titleTextView);
        costTextView = view.findViewById(R.id.costTextView);
        balanceOrDescriptionTextView = view.findViewById(R.id.balanceTextView);

        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        EmoticonInfoData emoticonInfoData = pokerData.getEmoticonById(emoticonId);

        // An unknown id is recorded in Crashlytics as a non-fatal exception, and the dialog closes
        // instead of showing empty views.
        if (emoticonInfoData == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Emoticon doesn't exist, ID: " + emoticonId));
            dismiss();
            return;
        }
        updateUI(emoticonInfoData, pokerData.getEmotikenBalance());
    }

    private void updateUI(EmoticonInfoData info, CurrencyBalanceData balance) {
        bubbleTextView.setText(info.getText());
        titleTextView.setText(info.getTitle());
        // Achievement-only bubbles cannot be bought, so the cost and buy button are hidden and the
        // shared text view holds the description; each branch sets visibility explicitly.
        if (info.onlyAchievementToUnlock()) {
            AndroidUtil.hideView(costTextView);
            AndroidUtil.hideView(buyButton);
            balanceOrDescriptionTextView.setText(info.getAchievementDescription());
        } else {
            AndroidUtil.showView(costTextView);
            AndroidUtil.showView(buyButton);
            costTextView.setText(requireContext().getString(R.string.cost_with_amount, String.valueOf(info.getCost())));
            // A null balance is shown as 0.
            balanceOrDescriptionTextView.setText(requireContext().getString(R.string.your_balance_with_amount,
                    balance != null ? balance.getUserFriendlyValue() : String.valueOf(0)));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.chat_bubbles_info_dialog_layout;
    }
}
