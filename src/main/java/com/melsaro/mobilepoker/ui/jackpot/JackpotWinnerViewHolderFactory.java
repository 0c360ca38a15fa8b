/*
 * Creates holders for the jackpot winners list in the popup. ITEM rows inflate the winner layout,
 * EMPTY reuses the lobby empty layout, and any other type throws IllegalArgumentException. The
 * holders are package-private and are bound by JackpotViewController in the same package.
 */
package com.melsaro.mobilepoker.ui.jackpot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class JackpotWinnerViewHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false so the RecyclerView attaches the row itself.
                final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jackpot_winner_layout, parent, false);
                return new WinnerViewHolder(itemView);

            case RecyclerItemType.EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false));
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);

        }
    }

    /**
     * Caches the name and prize views so bindItem only sets text.
     */
    static class WinnerViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView playerNameTextView;
        public final PokerTextView prizeWonTextView;

        public WinnerViewHolder(View itemView) {
            super(itemView);

            playerNameTextView = itemView.findViewById(R.id.playerNameTextView);
            prizeWonTextView = itemView.findViewById(R.id.prizeWonTextView);
        }

    }


    /**
     * Keeps no child views; the empty layout is shown as inflated.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
