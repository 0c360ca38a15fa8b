/*
 * Supplies the sit-n-go lobby's landscape row holder: a plain CommonItemViewHolder over the
 * landscape sit-n-go layout, without the game-icons container the portrait holder adds.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

public class LandscapeSitNGoItemHolderFactory extends SitNGoItemHolderFactory {

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.landscape_sitngo_lobby_item, parent, false));
    }
}
