/*
 * Builds and shows a non-cancelable prompt offering re-entry into one tournament. The static show
 * method turns the tournament into three arguments: its id, its name and a buy-in string already
 * formatted with the given currency. It reuses any fragment found under the same tag and shows it
 * only if it is not already added. onDialogViewCreated reads those arguments back to fill the name
 * and price text. The re-enter button sends a registration request for the stored id and closes
 * the dialog, while the cancel icon only closes it.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class TournamentReEntryDialog extends StockAlertDialogFragment {
    private static final String TAG = "TournamentReEntryDialog";

    /**
     * Argument keys written by show and read back in onDialogViewCreated, so both sides must use
     * the same constants.
     */
    private static final String TOURNAMENT_ID = "tournament_id";
    private static final String TOURNAMENT_NAME = "tournament_name";
    private static final String FORMATTED_ENTRY_FEE = "formatted_entry_fee";

    public static void show(FragmentManager fragmentManager, TournamentSummaries tournament, CurrencyData currency) {
        // Looking the fragment up by TAG first lets a repeated call reuse the existing instance
        // instead of stacking a second copy.
        TournamentReEntryDialog dialog = (TournamentReEntryDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new TournamentReEntryDialog();
        }
        // This runs before the isAdded check, so a dialog that is already showing is also made
        // non-cancelable. Back presses and outside touches then never close it, leaving only the
        // two buttons.
        dialog.setCancelable(false);
        // An already added dialog keeps its current arguments, so calling show while it is visible
        // changes nothing else.
        if (!dialog.isAdded()) {
            Bundle arguments = new Bundle();
            arguments.putInt(TOURNAMENT_ID, tournament.getId());
            arguments.putString(TOURNAMENT_NAME, tournament.getName());
            // The fee is formatted here and stored as a plain string, so the dialog never needs
            // the currency object after it is created.
            arguments.putString(FORMATTED_ENTRY_FEE, tournament.getBuyInTitle(currency, true));
            dialog.setArguments(arguments);
            // Any exception from show is logged at debug level and swallowed, so the caller gets
            // no sign that the dialog did not appear.
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tournament_re_entry_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        int tournamentId = getArguments().getInt(TOURNAMENT_ID);
        String tournamentName = getArguments().getString(TOURNAMENT_NAME);
        String formattedEntryFee = getArguments().getString(FORMATTED_ENTRY_FEE);


        ImageView cancelImageView = view.findViewById(R.id.cancel);
        PokerTextView tournamentNameTextView = view.findViewById(R.id.tournamentNameTextView);
        PokerTextView priceInfoTextView = view.findViewById(R.id.priceInfoTextView);

        tournamentNameTextView.setText(tournamentName);
        // The preformatted fee fills the placeholder of the re-entry price string resource.
        priceInfoTextView.setText(getString(R.string.re_entry_price_with_amount, formattedEntryFee));

        cancelImageView.setOnClickListener(v -> {
            dismiss();
        });

        view.findViewById(R.id.reEnterButton).setOnClickListener(v -> {
            // The id comes from the arguments captured above. The dialog closes right after
            // sending and does not wait for any server reply.
            getStockActivity().sendMessage(TournamentRegistrationRequest.register(tournamentId));
            dismiss();
        });

        return builder.create();
    }
}
