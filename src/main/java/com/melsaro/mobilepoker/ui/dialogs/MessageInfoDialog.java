/*
 * Shows a title and message the server sent, with a single OK button, in the shared message
 * layout. The public makeBundle takes a MessageInfoData, and the package-private overload takes
 * the two strings directly.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * A message the server broadcasts to the user (ServerMsg MESSAGE_INFO).
 */
public class MessageInfoDialog extends StockAlertDialogFragment {
    /**
     * Keys for the two strings that makeBundle stores and onDialogViewCreated reads back.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    public static Bundle makeBundle(MessageInfoData data) {
        return makeBundle(data.getTitle(), data.getMessage());
    }

    /**
     * Package-private, so other dialogs in this package can show plain strings without building a
     * MessageInfoData.
     */
    static Bundle makeBundle(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.stock_message_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        new MessageDialogViews(view).setTexts(getArguments().getString(TITLE), getArguments().getString(MESSAGE),
                getString(android.R.string.ok), null).positiveButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
