package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Asked when Back is pressed in the lobby: Exit ends the app (the service logs out and every
 * screen closes), Cancel stays.
 */
public class ConfirmExitDialog extends StockAlertDialogFragment {

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.exitButton).setOnClickListener(v -> {
            dismiss();
            getStockActivity().sendLocalMessage(LocalKillAppRequest.create());
        });
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.confirm_exit_dialog_layout;
    }
}
