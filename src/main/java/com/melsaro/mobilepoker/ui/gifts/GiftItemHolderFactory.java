/*
 * Creates holders for the gift list from the adapter's view type. Gift rows and the header are
 * inflated from layouts, the empty row is a bare View, and any unknown type throws.
 */
package com.melsaro.mobilepoker.ui.gifts;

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
 * ITEM is a gift row. HEADER reuses TicketItemHolderFactory.HeaderViewHolder with the ticket
 * header layout. EMPTY is an empty placeholder. Any other type throws.
 */
public class GiftItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM: {
                // attachToRoot is false because the RecyclerView attaches the inflated row itself.
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item, parent, false);
                return new GiftViewHolder(view);
            }
            case RecyclerItemType.HEADER: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_header_layout, parent, false);
                // The header holder is borrowed from the ticket list, so the gift header uses the
                // ticket header layout and its bindings.
                return new TicketItemHolderFactory.HeaderViewHolder(view);
            }
            case RecyclerItemType.EMPTY: {
                // Built in code with no layout inflation and no child views.
                final View view = new View(parent.getContext());
                return new EmptyViewHolder(view);
            }
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Looks up its three views once per holder; GiftsFragment.onBindGiftItem fills them on each
     * bind.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {

        public final PokerTextView typeTextView;
        public final PokerTextView valueTextView;
        public final PokerButton unlockButton;

        public GiftViewHolder(View itemView) {
            super(itemView);

            typeTextView = itemView.findViewById(R.id.typeTextView);
            valueTextView = itemView.findViewById(R.id.valueTextView);
            unlockButton = itemView.findViewById(R.id.unlockButton);
        }
    }

    /**
     * Holds no view references, so the empty row needs no binding.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
