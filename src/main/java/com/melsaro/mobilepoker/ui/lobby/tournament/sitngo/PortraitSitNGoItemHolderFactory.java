/*
 * Supplies the sit-n-go lobby's portrait row holder, which adds a game-icons container to the
 * views that CommonItemViewHolder already finds in a row.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

public class PortraitSitNGoItemHolderFactory extends SitNGoItemHolderFactory {

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        return new PortraitItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.portrait_sitngo_lobby_item, parent, false));
    }

    static class PortraitItemViewHolder extends CommonItemViewHolder {
        final ViewGroup gameIconsContainer;

        PortraitItemViewHolder(View view) {
            super(view);
            // This is null when the portrait sit-n-go layout has no view with this id, because
            // findViewById returns null for a missing id.
            gameIconsContainer = view.findViewById(R.id.game_icons_container);
        }
    }
}
