/*
 * Builds the row view for the play-now table size list. Whatever the viewType, it inflates the
 * same players layout and keeps the row's one text view in a holder, so binding does not repeat
 * the lookup.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class NumberOfPlayersItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_now_players_item, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView playerNumberTextView;

        ItemViewHolder(View view) {
            super(view);
            playerNumberTextView = view.findViewById(R.id.playerNumberTextView);
        }
    }
}
