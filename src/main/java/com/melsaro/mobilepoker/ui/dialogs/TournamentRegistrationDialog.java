/*
 * Shows registration details for one tournament and lets the user register. onDialogViewCreated
 * reads the tournament id and an optional table type from the arguments, binds the views and wires
 * the buttons. When the game service connects, onGameServiceConnected looks up the tournament
 * summary, its currency, ticket ownership, balance and member id. It passes these to
 * updateTournamentInfo to fill the views, or closes the dialog if the tournament is unknown. The
 * view fields and ids set in onDialogViewCreated are shared with both the service callback and the
 * click handlers. Register sends a server registration request and, when a table type was given,
 * also a local request to fetch tables of that type.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.text.DateFormat;
import java.util.Date;

public class TournamentRegistrationDialog extends StockAlertDialogFragment {
    private static final String TAG = "TournamentRegistrationDialog";

    /**
     * Sentinel defaults used when the arguments carry no tournament id or no table type.
     */
    private static final int NO_TOURNAMENT = -1;
    /**
     * These keys are public because callers build the Bundle themselves and pass it to show.
     */
    public static final String TOURNAMENT_ID = "tournament_id";
    public static final String KEY_TABLE_TYPE = "key_table_type";
    public static final int NO_TABLE_TYPE = -1;

    private PokerTextView tournamentNameTextView;
    private PokerTextView tournamentPriceTextView;
    private PokerTextView ticketDescriptionTextView;
    private PokerTextView yourBalanceTextView;
    private PokerTextView startTimeTextView;
    private ViewGroup startTimeContainer;
    private PokerButton register;
    private int tournamentId;
    private int tableType;

    /**
     * The caller supplies the whole Bundle, keyed by TOURNAMENT_ID and optionally KEY_TABLE_TYPE.
     * A fragment already added under TAG is left untouched.
     */
    public static void show(FragmentManager fragmentManager, Bundle arguments) {
        TournamentRegistrationDialog dialog = (TournamentRegistrationDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new TournamentRegistrationDialog();
        }
        if (!dialog.isAdded()) {
            dialog.setArguments(arguments);
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tournament_registration_dialog;
    }

    @Override
    protected void onGameServiceConnected(PokerData data) {
        super.onGameServiceConnected(data);
        // The lookup uses the id read in onDialogViewCreated. If no summary is found, the dialog
        // closes before touching any view.
        TournamentSummaries tournamentSummaries = data.getAnyTournamentSummaries(tournamentId);

        if (tournamentSummaries == null) {
            dismiss();
            return;
        }

        CurrencyData currency = data.getCurrencyForId(tournamentSummaries.getCurrency());
        // Ticket ownership is decided by matching the tournament's ticket id against the user's
        // tickets.
        boolean hasTickets = PokerUtil.hasTicketForTournament(tournamentSummaries.getTicketId(), data.getTickets());
        // The balance is passed as the user-friendly string of the cash balance in the
        // tournament's own currency.
        updateTournamentInfo(tournamentSummaries, hasTickets, currency, data.getCashCurrencyBalance(currency).getUserFriendlyValue(), data.getMemberProfile().getId());
    }

    /**
     * Only changes views, and covers both branches of each condition so it can be applied to any
     * summary. For example, with a ticket the description shows and the register button gets a
     * ticket icon. Without one, the description hides and the icon is cleared.
     */
    private void updateTournamentInfo(TournamentSummaries tournamentSummaries, boolean hasTickets, CurrencyData currency, String balanceString, int memberID) {

        if (hasTickets) {
            AndroidUtil.showView(ticketDescriptionTextView);
            // The price is struck through only when the tournament does not restrict registration
            // to tickets. If it does, the price stays plain even though a ticket is held.
            if (!tournamentSummaries.isRegistrationOnlyTickets()) {
                AndroidUtil.makeTextStrikeThrough(tournamentPriceTextView);
            }
            Drawable ticketMark;

            // On API level N and above the drawable is loaded with ResourcesCompat. Below that,
            // VectorDrawableCompat inflates the vector resource.
            if (AndroidUtil.isAtLeastN()) {
                ticketMark = ResourcesCompat.getDrawable(getResources(), R.drawable.ticket,
                        getContext().getTheme());
            } else {
                ticketMark = VectorDrawableCompat.create(getContext().getResources(),
                        R.drawable.ticket, getContext().getTheme());
            }

            // The ticket mark goes in the right-hand (end) compound drawable slot of the register
            // button.
            register.setCompoundDrawablesWithIntrinsicBounds(null, null, ticketMark, null);
        } else {
            AndroidUtil.hideView(ticketDescriptionTextView);
            // Passing resource id 0 for every slot removes all compound drawables, including a
            // ticket mark set earlier.
            register.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Sit and go and spin and go tournaments hide the start time. Others parse the server date
        // string and format it with the default locale's date-time format.
        if (tournamentSummaries.isSitNGoOrSpinNGoTournament()) {
            AndroidUtil.hideView(startTimeContainer);
        } else {
            AndroidUtil.showView(startTimeContainer);
            Date startingDate = TournamentUtil.parseDate(tournamentSummaries.getDateStarting());
            DateFormat dateTimeInstance = DateFormat.getDateTimeInstance();
            startTimeTextView.setText(dateTimeInstance.format(startingDate));
        }

        yourBalanceTextView.setText(balanceString);
        tournamentNameTextView.setText(tournamentSummaries.getName());

        // A re-entry tournament where this member already has zero or fewer chips uses the plain
        // buy-in title. Every other case uses the formatted title built from the context.
        if (tournamentSummaries.isReEntry() && playerDroppedOut(tournamentSummaries, memberID)) {
            tournamentPriceTextView.setText(tournamentSummaries.getBuyInTitle(currency));
        } else {
            tournamentPriceTextView.setText(tournamentSummaries.getFormattedBuyInTitle(getContext(), currency, false));
        }
    }

    /**
     * Returns true only when the player entry matching memberID has zero or fewer chips. For
     * example, an entry with nbChips 0 gives true, while 1500 gives false. Missing information
     * data, or no entry for the member, gives false.
     */
    private boolean playerDroppedOut(TournamentSummaries tournament, int memberID) {
        if (tournament.getTournamentInformationData() != null) {
            for (TournamentInformationData.Players p : tournament.getTournamentInformationData().getPlayerDatas()) {
                if (p.getIdPlayer() == memberID && p.getNbChips() <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // Missing keys fall back to the -1 sentinels. These ids are stored in fields because both
        // the service callback and the click handlers read them later.
        tournamentId = getArguments().getInt(TOURNAMENT_ID, NO_TOURNAMENT);
        tableType = getArguments().getInt(KEY_TABLE_TYPE, NO_TABLE_TYPE);

        tournamentNameTextView = view.findViewById(R.id.tournamentNameTextView);
        ticketDescriptionTextView = view.findViewById(R.id.ticketDescriptionTextView);
        tournamentPriceTextView = view.findViewById(R.id.tournamentPriceTextView);
        yourBalanceTextView = view.findViewById(R.id.yourBalanceTextView);
        startTimeTextView = view.findViewById(R.id.startTimeTextView);
        startTimeContainer = view.findViewById(R.id.startTimeContainer);

        PokerButton cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dismiss());

        register = view.findViewById(R.id.register);
        register.setOnClickListener(v -> {
            getStockActivity().sendMessage(TournamentRegistrationRequest.register(tournamentId));
            // A table type of -1 skips the local fetch. Any other value is converted with
            // TableType.getByValue before the request is built.
            if (tableType != NO_TABLE_TYPE) {
                getStockActivity().sendLocalMessage(LocalFetchTablesRequest.create(TableType.getByValue(tableType)));
            }
            dismiss();
        });

        setCancelable(false);
        return builder.create();
    }
}
