/*
 * Creates RecyclerView holders for the emoticon shop grid, either an emoticon cell or an
 * empty-list placeholder chosen by view type, and throws IllegalArgumentException for any other
 * type.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class EmoticonItemFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        // ITEM is an emoticon item, EMPTY is the empty list placeholder
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself.
                return new EmoticonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emoticon_item_layout, parent, false));
            case RecyclerItemType.EMPTY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false);
                return new EmptyViewHolder(view);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Caches the cell's image, status icon and cost views once at creation; the fields are
     * package-private so EmoticonListUIController in this package can set them while binding.
     */
    public static class EmoticonViewHolder extends RecyclerView.ViewHolder {

        ImageView emoticonImageView;
        ImageView statusImageView;
        PokerTextView costTextView;

        public EmoticonViewHolder(View view) {
            super(view);
            emoticonImageView = view.findViewById(R.id.emoticonImageView);
            statusImageView = view.findViewById(R.id.statusImageView);
            costTextView = view.findViewById(R.id.costTextView);
        }
    }

    /**
     * Holds only the placeholder view; the list controller's binder skips it because it is not an
     * EmoticonViewHolder.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

}
