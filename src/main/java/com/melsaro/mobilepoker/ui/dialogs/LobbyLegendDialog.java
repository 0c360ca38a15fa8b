/*
 * Shows a fixed legend layout with a single cancel button that closes it; it takes no arguments or
 * data.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Explains the icons of the lobby rows.
 */
public class LobbyLegendDialog extends StockAlertDialogFragment {

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The layout is static, so the only wiring needed is closing the dialog.
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.lobby_legend_dialog_layout;
    }
}
