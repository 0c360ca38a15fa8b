/*
 * Creates view holders for the table-details list. Each supported view type inflates its own
 * layout into a new holder, and an unknown type throws. The player-row holder finds its child
 * views once, when it is built, so the binding code can use those fields directly each time the
 * holder is reused.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds rows for the table-details list. View type ITEM is a player row and EMPTY is the empty
 * placeholder.
 */
public class RingDetailsItemHolderFactory implements ItemHolderFactory {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM and EMPTY return a holder. Any other value leaves the switch and reaches the
        // throw.
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // The parent is passed so the row gets the parent's layout params, and
                // attachToRoot is false because RecyclerView adds the view itself.
                View itemContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_details_raw, parent, false);
                return new ItemViewHolder(itemContainer);
            case RecyclerItemType.EMPTY:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_details_empty, parent, false);
                return new EmptyViewHolder(emptyView);
        }

        // The message includes the rejected type, which makes a mismatch with the adapter's
        // getItemViewType easy to trace.
        throw new IllegalArgumentException("View type is not supported, type:" + viewType);
    }

    /**
     * The fields are final and package-private, so binding code in this package reads the
     * looked-up views without calling findViewById again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final View cardView;
        final ImageView icon;
        final PokerTextView playerName;
        final PokerTextView playerBalance;
        final AppCompatTextView buttonSeat;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Each field stays null if the inflated layout has no view with that id.
            cardView = itemView.findViewById(R.id.card_view);
            icon = itemView.findViewById(R.id.player_icon);
            playerName = itemView.findViewById(R.id.player_name);
            playerBalance = itemView.findViewById(R.id.player_balance);
            buttonSeat = itemView.findViewById(R.id.player_seat);
        }
    }

    /**
     * The placeholder has nothing to bind, so its holder keeps no view references.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
