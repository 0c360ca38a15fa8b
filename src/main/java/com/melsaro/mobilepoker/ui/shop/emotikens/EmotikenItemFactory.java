/*
 * Creates RecyclerView view holders for the emotiken shop list by view type. Package items get a
 * holder that finds and keeps the title, count text, buy button and image views once, and
 * BuyEmotikensUIController's binder fills them. The empty type gets a placeholder holder with
 * nothing to bind.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class EmotikenItemFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // ITEM: package item, EMPTY: empty list placeholder
        switch(viewType) {
            case RecyclerItemType.ITEM:
                // Inflated with attachToRoot false, because RecyclerView attaches the item view
                // itself.
                return new EmotikenPackageItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emotiken_package_item_layout, parent, false));
            case RecyclerItemType.EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false));
            // Any view type other than ITEM or EMPTY throws, so the adapter must only produce those two.
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The fields are package-private, found once in the constructor and written by
     * BuyEmotikensUIController each time a package is bound.
     */
    public static class EmotikenPackageItemViewHolder extends RecyclerView.ViewHolder {

        PokerTextView title;
        PokerTextView emotiken;
        PokerButton buyButton;
        ImageView imageView;

        public EmotikenPackageItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.titleTextView);
            emotiken = itemView.findViewById(R.id.emotikensTextView);
            buyButton = itemView.findViewById(R.id.buyButton);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Holds no fields, and the shop's binder skips it.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
