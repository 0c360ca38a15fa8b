/*
 * Asks the user whether to log out, using the shared message layout through MessageDialogViews.
 * Yes sends a LocalLogoutRequest through the activity and closes the dialog; No only closes it.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Asks before logging out; yes hands the logout to the service.
 */
public class LogoutDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        // The shared layout is used, so the views have to be reached through MessageDialogViews
        // and not by their own ids.
        return R.layout.stock_message_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // All four texts are non-empty, so setTexts leaves the title, message and both buttons
        // visible.
        MessageDialogViews views = new MessageDialogViews(view).setTexts(getString(R.string.logout),
                getString(R.string.logout_question), getString(R.string.yes), getString(R.string.no));
        views.positiveButton.setOnClickListener(v -> {
            // The request is sent before dismiss, while getStockActivity is still called from the
            // attached dialog.
            getStockActivity().sendLocalMessage(LocalLogoutRequest.create());
            dismiss();
        });
        views.negativeButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
