/*
 * Confirmation dialog for buying one ticket, keyed by the id that makeBundle puts in its
 * arguments. onDialogViewCreated reads that id, wires the buttons and finds the text views.
 * onGameServiceConnected looks the ticket up in PokerData and fills those views. updateUI writes
 * into the fields set in onDialogViewCreated, so it relies on that having run first. Buy sends a
 * LocalBuyTicketRequest and closes the dialog; cancel only closes it.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBuyTicketRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class BuyTicketDialog extends StockAlertDialogFragment {
    private static final String TICKET_ID = "TICKET_ID";
    private PokerTextView titleTextView;
    private PokerTextView costTextView;
    private PokerTextView balanceTextView;
    private PokerTextView expirationDateTextView;
    private int ticketId;

    /**
     * The Bundle is sized for its single entry. The id is later read back with -1 as the default.
     */
    public static Bundle makeBundle(int ticketId) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(TICKET_ID, ticketId);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View fragmentLayoutView, AlertDialog.Builder dialogBuilder, Bundle savedInstanceState) {
        // Falls back to -1 if the key is missing. That id is then passed unchanged to
        // getTicketForId.
        ticketId = getArguments().getInt(TICKET_ID, -1);

        View cancelButton = fragmentLayoutView.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> dismiss());

        View buyButton = fragmentLayoutView.findViewById(R.id.buyButton);
        // The request is sent before dismiss. The dialog closes right away, whatever the outcome
        // of the purchase.
        buyButton.setOnClickListener(v -> {
            buyTicket(ticketId);
            dismiss();
        });

        ImageView imageView = fragmentLayoutView.findViewById(R.id.image);
        titleTextView = fragmentLayoutView.findViewById(R.id.titleTextView);
        costTextView = fragmentLayoutView.findViewById(R.id.costTextView);
        balanceTextView = fragmentLayoutView.findViewById(R.id.balanceTextView);
        expirationDateTextView = fragmentLayoutView.findViewById(R.id.expirationDateTextView);

        return dialogBuilder.create();
    }


    private void buyTicket(int ticketId) {
        getStockActivity().sendLocalMessage(LocalBuyTicketRequest.create(ticketId));
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        final Ticket ticket = pokerData.getTicketForId(ticketId);

        // An unknown ticket is recorded in Crashlytics as a non-fatal exception and the dialog
        // closes. The return skips updateUI, which would dereference the null ticket.
        if (ticket == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Ticket doesn't exist, ID: " + ticketId));
            dismiss();
            return;
        }

        final CurrencyBalanceData emotikenBalance = pokerData.getEmotikenBalance();
        final CurrencyData virtualCurrency = pokerData.getVirtualCurrency();

        updateUI(ticket, emotikenBalance, virtualCurrency);
    }

    private void updateUI(Ticket ticket, CurrencyBalanceData emotikenBalance, CurrencyData virtualCurrency) {
        titleTextView.setText(ticket.getName());

        // The ticket's emotiken value is formatted by the virtual currency's getUserFriendlyValue,
        // then placed into the cost string.
        String formattedCost = virtualCurrency.getUserFriendlyValue(ticket.getEmotikenValue(), true);
        costTextView.setText(getString(R.string.cost_with_amount, formattedCost));

        // A null balance is shown as "0" instead of failing.
        String formattedBalance = emotikenBalance != null ? emotikenBalance.getUserFriendlyValue(true) : String.valueOf(0);
        balanceTextView.setText(getString(R.string.your_balance_with_amount, formattedBalance));

        expirationDateTextView.setText(ticket.getExpirationDate());
    }

    @Override
    protected int getLayout() {
        return R.layout.buy_ticket_layout;
    }
}
