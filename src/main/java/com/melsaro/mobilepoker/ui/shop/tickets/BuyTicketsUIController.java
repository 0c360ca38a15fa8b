/*
 * Shows purchasable tickets in a grid and opens BuyTicketDialog with a ticket's id when its buy
 * button is pressed. It does no filtering of its own: updateData shows exactly the list it
 * receives. A currency change sends a LocalShopCurrencyChangeRequest instead of re-filtering
 * locally. initView must run before updateData, because it creates the adapter and views that
 * updateData writes to.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShopCurrencyChangeRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeCallback;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeSubController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

/**
 * Shop Tickets
 */
public class BuyTicketsUIController extends StockUIController<List<Ticket>> implements CurrencyChangeCallback {
    /**
     * Static, so every instance shares it: each constructor call overwrites it, and initView reads
     * the current value.
     */
    private static int spanCount;

    public static final int SPAN_COUNT_PORTRAIT = 2;
    public static final int SPAN_COUNT_LANDSCAPE = 3;

    private RecyclerView ticketsRecyclerView;
    private ListRecyclerAdapter<Ticket> ticketsAdapter;
    private PokerTextView noTicketPackages;

    /**
     * Handed this controller, whose onCurrencyChanged forwards the new currency id as a local
     * request.
     */
    CurrencyChangeSubController currencyChangeSubController = new CurrencyChangeSubController(this);

    public BuyTicketsUIController(StockActivity stockActivity, ScreenOrientation screenOrientation) {
        super(stockActivity);

        // Portrait variants give a 2-column grid; every other orientation gives 3.
        if (screenOrientation.isAnyPortrait()) {
            spanCount = SPAN_COUNT_PORTRAIT;
        } else {
            spanCount = SPAN_COUNT_LANDSCAPE;
        }
    }

    private final RecyclerViewBinder<Ticket> viewBinder = new RecyclerViewBinder<Ticket>() {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Ticket item, int position) {
            // Other holders, such as EmptyViewHolder, are left unbound.
            if (holder instanceof BuyTicketItemHolderFactory.BuyTicketViewHolder) {
                onBindBuyTicket((BuyTicketItemHolderFactory.BuyTicketViewHolder) holder, item);
            }
        }

        @Override
        public int getItemType(int position) {
            // All rows are type ITEM, the ticket item in BuyTicketItemHolderFactory.
            return RecyclerItemType.ITEM;
        }
    };

    private void onBindBuyTicket(BuyTicketItemHolderFactory.BuyTicketViewHolder holder, Ticket ticket) {

        Context context = holder.buyButton.getContext();

        holder.ticketNameTextView.setText(ticket.getName());
        holder.buyButton.setOnClickListener(v -> buyTicket(ticket));
        // The price text is the ticket's emotiken value passed through FormattingUtil, not a
        // currency's getUserFriendlyValue.
        holder.buyButton.setText(FormattingUtil.getFormattedValue(ticket.getEmotikenValue()));

        // TextUtils.isEmpty is true for null or "", and that hides the date. The view is shown
        // explicitly in the other branch, so a recycled row that was hidden before becomes visible
        // again.
        if (!TextUtils.isEmpty(ticket.getExpirationDate())) {
            holder.ticketExpDateTextView.setText(ticket.getExpirationDate());
            AndroidUtil.showView(holder.ticketExpDateTextView);
        } else {
            AndroidUtil.hideView(holder.ticketExpDateTextView);
        }

        // Example: TicketsPerPlayer with max 5 gives the quantity-and-max string with the ticket
        // quantity and 5. A null TicketsPerPlayer, or a max of 0 or below, gives the quantity-only
        // string.
        if (ticket.getTicketsPerPlayer() != null && ticket.getTicketsPerPlayer().getMaxAvailableTickets() > 0) {
            final int maxAvailableTickets = ticket.getTicketsPerPlayer().getMaxAvailableTickets();
            holder.ticketQuantityTextView.setText(context.getString(R.string.qty_with_amount_and_max, ticket.getQuantity(), maxAvailableTickets));
        } else {
            holder.ticketQuantityTextView.setText(context.getString(R.string.qty_with_amount, ticket.getQuantity()));
        }
    }

    private void buyTicket(Ticket ticket) {
        stockActivity.showPokerDialog(BuyTicketDialog.class, BuyTicketDialog.makeBundle(ticket.getId()));
    }

    @Override
    public void initView(View rootView) {
        noTicketPackages = rootView.findViewById(R.id.no_ticket_packages);
        ticketsRecyclerView = rootView.findViewById(R.id.ticketsRecyclerView);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(ticketsRecyclerView.getContext(), spanCount);
        ticketsRecyclerView.setLayoutManager(layoutManager);

        ticketsAdapter = new ListRecyclerAdapter<>(new BuyTicketItemHolderFactory(), viewBinder);
        ticketsRecyclerView.setAdapter(ticketsAdapter);

        currencyChangeSubController.initView(rootView);
    }

    @Override
    public void updateData(List<Ticket> data) {
        // data must be non-null. An empty list swaps the grid for the no-tickets text.
        if(data.isEmpty()) {
            AndroidUtil.showView(noTicketPackages);
            AndroidUtil.hideView(ticketsRecyclerView);
        } else {
            AndroidUtil.showView(ticketsRecyclerView);
            AndroidUtil.hideView(noTicketPackages);
        }
        // The adapter receives the list even when it is empty, so old rows are cleared.
        ticketsAdapter.notify(data);
    }

    /**
     * Unlike the ring chips controller, this only fills the picker and sends no request.
     */
    public void initCurrencies(List<CurrencyData> currencies) {
        currencyChangeSubController.initCurrencies(currencies);
    }

    @Override
    public void onCurrencyChanged(CurrencyData selectedCurrency) {
        // The tickets are not filtered here. Only the new currency id is sent on as a local
        // request.
        stockActivity.sendLocalMessage(LocalShopCurrencyChangeRequest.create(selectedCurrency.getId()));
    }

    /**
     * The label text is passed straight to the picker's sub-controller.
     */
    public void setCurrencyPickerLabel(String labelText) {
        currencyChangeSubController.setLabelText(labelText);
    }
}
