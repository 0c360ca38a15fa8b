/*
 * Builds the row view for a play-now stake list. The factory inflates the buy-in row layout and
 * wraps it in a holder that finds the row's container and three text views once, so binding reads
 * fields instead of searching the view tree. The viewType argument is ignored, so every row uses
 * the same layout.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class BuyInItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_now_buy_in_item, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View playerNumberContainer;
        public final PokerTextView buyIn;
        public final PokerTextView blinds;
        public final PokerTextView players;

        /**
         * The views are looked up once when the holder is created, and their fields are reused for
         * every later bind.
         */
        ItemViewHolder(View view) {
            super(view);
            playerNumberContainer = view.findViewById(R.id.playerNumberContainer);
            buyIn = view.findViewById(R.id.buyInTextView);
            blinds = view.findViewById(R.id.blindsTextView);
            players = view.findViewById(R.id.playersTextView);
        }
    }
}
