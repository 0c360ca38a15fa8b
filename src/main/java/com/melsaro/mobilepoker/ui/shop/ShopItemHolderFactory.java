/*
 * Builds RecyclerView view holders for the shop list, inflating either the shop item layout or the
 * empty-list layout by view type. ShopItemViewHolder looks up its image and button once, so
 * binding code can fill them without searching the view again.
 */
package com.melsaro.mobilepoker.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

/**
 * View type ITEM is a shop item and EMPTY is the empty-list placeholder. Any other type throws, so a
 * binder must return only these values.
 */
public class ShopItemHolderFactory implements ItemHolderFactory {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM: {
                // attachToRoot is false because RecyclerView attaches the row itself, while the
                // parent still supplies the layout params.
                final View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.shop_item_layout, parent, false);
                return new ShopItemViewHolder(itemView);
            }
            case RecyclerItemType.EMPTY: {
                final View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_lobby_empty, parent, false);
                // The empty placeholder reuses the lobby's empty layout.
                return new EmptyViewHolder(emptyView);
            }
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Holds no views, since the empty layout needs no binding.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class ShopItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * findViewById returns null if the inflated layout lacks the id, so these fields depend on
         * shop_item_layout defining image and button.
         */
        public final ImageView image;
        public final PokerButton button;

        public ShopItemViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            button = itemView.findViewById(R.id.button);
        }
    }
}
