/*
 * Lists the jackpots of one ring table by name and current amount. makeBundle stores the game id.
 * When PokerData arrives, the table's jackpot ids are resolved to JackpotInfo entries, and each
 * one becomes a text row, formatted in that jackpot's own currency. The dialog closes when the
 * table is no longer known.
 */
package com.melsaro.mobilepoker.ui.jackpot;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * The jackpots a ring table plays for, with their current amounts.
 */
public class JackpotsInfoDialog extends StockAlertDialogFragment {
    /**
     * The key is prefixed with the class name so it stays apart from other argument keys.
     */
    private static final String KEY_GAME_ID = "JackpotsInfoDialog.gameId";
    /**
     * Kept so onGameServiceConnected can add the rows after the view is built.
     */
    private LinearLayout jackpotsContainer;

    public static Bundle makeBundle(int gameId) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(KEY_GAME_ID, gameId);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        jackpotsContainer = view.findViewById(R.id.jackpotsContainer);
        view.findViewById(R.id.okButton).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The table is looked up again by id, so the amounts come from the current data and not
        // from a stored copy.
        RingSummariesData table = pokerData.getRingSummaries(getArguments().getInt(KEY_GAME_ID));
        if (table == null) {
            // The table is gone, for example after it closed, so there is nothing to list.
            dismiss();
            return;
        }
        // Cleared so that a repeated call does not add the rows twice.
        jackpotsContainer.removeAllViews();
        for (JackpotInfo jackpot : pokerData.getJackpotsInfoForTable(table.getJackpotIds())) {
            // Each jackpot can have its own currency, so the amount is formatted per row.
            CurrencyData currency = pokerData.getCurrencyForId(jackpot.getCurrency());
            TextView row = new TextView(getContext());
            // Padding is in pixels, the same 8 used for the rakeback rows.
            row.setPadding(0, 8, 0, 8);
            row.setTextColor(ContextCompat.getColor(getContext(), R.color.lobby_text));
            row.setText(getString(R.string.jackpot_with_amount, jackpot.getName(),
                    currency.getUserFriendlyValue(jackpot.getAmount(), true)));
            jackpotsContainer.addView(row);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.jackpots_info_dialog_layout;
    }
}
