/*
 * Dialog telling the player that a tournament registration was refused for lack of rakeback.
 * makeBundle packs the required and current rakeback and the tournament id as the fragment's
 * arguments. The view is built with a generic title and a message holding both amounts. Once the
 * game service connects, the title is replaced by the tournament's name if that summary is found.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.dialogs.MessageDialogViews;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Tells that a tournament registration was refused for lack of rakeback (ErrorType
 * TOURNAMENT_REGISTRATION_REQUIRES_RAKEBACK): the error's Value2 is the rakeback required, Value3
 * the rakeback the player has.
 */
public class RequireRakebackDialog extends StockAlertDialogFragment {
    private static final String REQUIRED = "required";
    private static final String CURRENT = "current";
    private static final String TOURNAMENT_ID = "tournament_id";

    private MessageDialogViews views;

    /**
     * The keys are private, so this method builds the arguments that the dialog reads back in
     * onDialogViewCreated and onGameServiceConnected.
     */
    public static Bundle makeBundle(long required, long current, int tournamentId) {
        Bundle bundle = new Bundle();
        bundle.putLong(REQUIRED, required);
        bundle.putLong(CURRENT, current);
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.stock_message_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The required amount comes first in the message's format arguments and the current amount
        // second, matching the order used in makeBundle.
        views = new MessageDialogViews(view).setTexts(getString(R.string.rakeback_required_title),
                getString(R.string.rakeback_required_message, getArguments().getLong(REQUIRED), getArguments().getLong(CURRENT)),
                getString(android.R.string.ok), null);
        views.positiveButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(getArguments().getInt(TOURNAMENT_ID));
        // views is null if the service connects before the dialog's view exists. In that case the
        // name is not applied and the generic title stays.
        if (tournament != null && views != null) {
            views.title.setText(tournament.getName());
        }
    }
}
