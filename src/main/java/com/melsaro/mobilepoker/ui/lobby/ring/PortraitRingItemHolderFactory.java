/*
 * Builds the ring-game lobby's portrait row holders: rows of type ITEM get a
 * PortraitItemViewHolder over the portrait ring layout, and any other view type goes to the parent
 * factory.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;

class PortraitRingItemHolderFactory extends RingItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerItemType.ITEM) {
            // Inflating with attachToRoot false leaves it to the RecyclerView to attach the row.
            return new PortraitItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false));
        }
        return super.createItemViewHolder(parent, viewType);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.portrait_ring_lobby_item;
    }
}
