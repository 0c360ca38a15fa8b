/*
 * Lists the tickets the player holds in the default currency, or shows a no-tickets layout
 * instead. When the game service connects, the tickets are read from PokerData and passed to
 * updateUI. updateUI toggles the two views found in onCreateView and builds a fresh adapter with a
 * divider. updateUI relies on onCreateView having already stored both views.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class TicketsFragment extends StockFragment {
    private RecyclerView ticketsRecyclerView;
    private LinearLayout noTicketsLayout;

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The default currency is used twice: to pick which tickets to list and to format their
        // values.
        updateUI(pokerData.getTicketsForCurrency(pokerData.getDefaultCurrency()), pokerData.getDefaultCurrency());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        ticketsRecyclerView = view.findViewById( R.id.tickets_recycler_view );
        noTicketsLayout = view.findViewById(R.id.no_tickets_layout);

        return view;
    }

    private void updateUI(List<Ticket> tickets, CurrencyData defaultCurrency) {
        // A null list and an empty list are treated the same: the list is hidden and the
        // no-tickets layout is shown.
        if (tickets == null || tickets.isEmpty()) {
            AndroidUtil.hideView(ticketsRecyclerView);
            AndroidUtil.showView(noTicketsLayout);
            return;
        }

        AndroidUtil.showView(ticketsRecyclerView);
        AndroidUtil.hideView(noTicketsLayout);
        setupRecyclerView(tickets, defaultCurrency);
    }

    private void setupRecyclerView(final List<Ticket> tickets,
                                   final CurrencyData currencyData) {
        // A new layout manager, binder and adapter are created on every call, so the list is
        // rebuilt from scratch each time.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ticketsRecyclerView.setLayoutManager(linearLayoutManager);

        final TicketItemHolderFactory itemHolderFactory = new TicketItemHolderFactory();
        final AbstractRecyclerViewBinder<Ticket> viewBinder = new AbstractRecyclerViewBinder<Ticket>() {
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final Ticket item) {
                // Only ticket rows are filled; header and empty holders keep their inflated
                // content.
                if ( viewHolder instanceof TicketItemHolderFactory.ItemViewHolder ) {
                    onBindTicketItem( (TicketItemHolderFactory.ItemViewHolder) viewHolder, item, currencyData );
                }
            }
        };
        final ListRecyclerAdapter<Ticket> listRecyclerAdapter = new ListRecyclerAdapter<>(itemHolderFactory, viewBinder);
        // The adapter is filled before it is attached, so the list shows its contents as soon as
        // setAdapter runs.
        listRecyclerAdapter.notify( tickets );

        // The divider takes the layout manager's orientation, which is vertical by default, so
        // lines appear between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(ticketsRecyclerView.getContext(), linearLayoutManager.getOrientation());
        ticketsRecyclerView.addItemDecoration(itemDecoration);
        ticketsRecyclerView.setAdapter( listRecyclerAdapter );
    }

    private void onBindTicketItem(final TicketItemHolderFactory.ItemViewHolder viewHolder, final Ticket ticket, final CurrencyData currencyData) {
        viewHolder.ticketName.setText(ticket.getName());

        // With no currency, the value text keeps whatever the layout or a previous bind left in
        // it.
        if (currencyData != null) {
            viewHolder.ticketValue.setText(currencyData.getUserFriendlyValue(ticket.getValue(), true));
        }

        // The quantity is shown as a plain number, so 3 becomes "3".
        viewHolder.numOfTickets.setText(String.valueOf(ticket.getQuantity()));
    }

    @Override
    protected int getLayout(final ScreenOrientation orientation) {
        // Both orientations use the same layout.
        return R.layout.fragment_tickets_layout;
    }
}
