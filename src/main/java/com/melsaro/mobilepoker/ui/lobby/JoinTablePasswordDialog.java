/*
 * Shows a password prompt for a private table on the shared stock message layout, with its input
 * field turned into a masked text box. The positive button sends the typed password and the table
 * id to the service as one local message, then closes. The table id comes from the fragment
 * arguments, so callers must attach the bundle from makeBundle before showing the dialog.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSetTablePasswordRequest;
import com.melsaro.mobilepoker.ui.dialogs.MessageDialogViews;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Asks for the password of a private table and joins it with that password.
 */
public class JoinTablePasswordDialog extends StockAlertDialogFragment {
    private static final String TABLE_ID = "table_id";

    /**
     * The result is meant to be set as this fragment's arguments; the click handler reads the id
     * back with getInt, which yields 0 if the key is absent.
     */
    public static Bundle makeBundle(int tableId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TABLE_ID, tableId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.stock_message_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        MessageDialogViews views = new MessageDialogViews(view).setTexts(getString(R.string.private_table),
                getString(R.string.enter_table_password), getString(R.string.join), getString(R.string.cancel));
        // The shared layout's input is revealed here, and the password variation masks the typed
        // characters.
        views.input.setVisibility(View.VISIBLE);
        views.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        views.positiveButton.setOnClickListener(v -> {
            String password = views.input.getText().toString();
            // An empty field shows an error and keeps the dialog open without sending; isEmpty
            // does not trim, so a lone space passes.
            if (TextUtils.isEmpty(password)) {
                views.input.setError(getString(R.string.invalid_password));
                return;
            }
            getStockActivity().sendLocalMessage(LocalSetTablePasswordRequest.create(getArguments().getInt(TABLE_ID), password));
            dismiss();
        });
        views.negativeButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
