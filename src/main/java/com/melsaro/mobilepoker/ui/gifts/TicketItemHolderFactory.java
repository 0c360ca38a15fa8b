/*
 * Inflates the ticket-list layouts and wraps each one in a holder that looks up its child views
 * once. Binding code can then set text through fields instead of searching the view tree on every
 * bind.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds ticket list holders by view type: ITEM is a ticket row, HEADER a header, EMPTY the empty
 * placeholder. Any other type throws.
 */
public class TicketItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        switch ( viewType ) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false so the RecyclerView adds the row itself, while the parent
                // still supplies the layout params.
                final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_row_layout, parent, false);
                return new ItemViewHolder(itemView);
            case RecyclerItemType.HEADER:
                final View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_header_layout, parent, false);
                return new HeaderViewHolder(headerView);
            case RecyclerItemType.EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false));
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Row views looked up once at creation. TicketsFragment fills the name, the formatted value
     * and the quantity.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final PokerTextView ticketName;
        public final PokerTextView ticketValue;
        public final PokerTextView numOfTickets;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ticketName = itemView.findViewById(R.id.ticket_name);
            ticketValue = itemView.findViewById(R.id.ticket_value);
            numOfTickets = itemView.findViewById(R.id.num_of_tickets);
        }
    }

    /**
     * Keeps no child references; the header is shown exactly as inflated.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Reuses the lobby's empty layout and exposes its title so a binder can change the text.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public final PokerTextView title;

        public EmptyViewHolder(View view) {
            super(view);

            title = itemView.findViewById(R.id.fragment_tables_empty_title);
        }
    }
}
