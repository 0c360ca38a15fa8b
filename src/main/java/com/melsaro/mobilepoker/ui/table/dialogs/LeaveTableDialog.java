/*
 * Leave-table confirmation. When the game service connects, it records the active table's id. The
 * yes button sends a LocalLeaveTableRequest for that id as a local message, and the no button just
 * closes. The id starts at -1, so yes only closes the dialog if the service has not connected yet.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.ui.dialogs.MessageDialogViews;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Asks before leaving the active table; yes leaves it.
 */
public class LeaveTableDialog extends StockAlertDialogFragment {
    private int tableId = -1;

    @Override
    protected int getLayout() {
        return R.layout.stock_message_dialog_layout;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        // Lets the base class do its own work first, then records the table the request will name.
        super.onGameServiceConnected(pokerData);
        tableId = pokerData.getActiveTableId();
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        MessageDialogViews views = new MessageDialogViews(view).setTexts(getString(R.string.leave_table),
                getString(R.string.leave_table_question), getString(R.string.yes), getString(R.string.no));
        views.positiveButton.setOnClickListener(v -> {
            // Skips the request while no table id has arrived.
            if (tableId != -1) {
                getStockActivity().sendLocalMessage(LocalLeaveTableRequest.create(tableId));
            }
            dismiss();
        });
        views.negativeButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
