/*
 * Supplies the tournament lobby's landscape row holder: a plain CommonItemViewHolder over the
 * landscape tournament layout, without the game-icons container the portrait holder adds.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

class LandscapeTourneyItemHolderFactory extends TourneyItemHolderFactory {

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.landscape_tournament_lobby_item, parent, false));
    }
}
