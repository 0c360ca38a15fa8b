/*
 * Creates RecyclerView holders for ListRecyclerAdapter in the ticket shop, picking a layout by
 * view type. Each ticket holder resolves its name, expiry, quantity and buy-button views once.
 * BuyTicketsUIController then only sets text, visibility and listeners when a row is rebound.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds holders for the ticket grid. Type ITEM inflates a ticket item and EMPTY an empty
 * placeholder; any other type throws IllegalArgumentException.
 */
public class BuyTicketItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView attaches item views itself; the
                // parent only supplies layout parameters.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_ticket_item_layout, parent, false);
                return new BuyTicketViewHolder(v);
            case RecyclerItemType.EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_lobby_empty, parent, false));
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Final references filled once per inflated row. The ids must exist in buy_ticket_item_layout,
     * or binding meets null fields.
     */
    static class BuyTicketViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView ticketNameTextView;
        public final PokerTextView ticketExpDateTextView;
        public final PokerTextView ticketQuantityTextView;
        public final PokerButton buyButton;


        public BuyTicketViewHolder(View itemView) {
            super(itemView);
            ticketNameTextView = itemView.findViewById(R.id.ticketNameTextView);
            ticketQuantityTextView = itemView.findViewById(R.id.ticketQuantityTextView);
            ticketExpDateTextView = itemView.findViewById(R.id.ticketExpDateTextView);

            buyButton = itemView.findViewById(R.id.buyButton);
        }
    }


    /**
     * No fields. The tickets binder skips it through its instanceof check, so this placeholder row
     * is never bound.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
