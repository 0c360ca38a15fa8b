/*
 * Creates RecyclerView view holders for the chat bubble list, inflating either a bubble row or the
 * shared empty-list layout by view type. ChatBubblesViewHolder finds its bubble text, status icon
 * and cost views once and keeps them in package-private fields, so binding code in this package
 * can set them directly without further lookups.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * View type ITEM is a chat bubble row and EMPTY is the empty-list placeholder. Any other type
 * throws.
 */
public class ChatBubblesItemFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM: {
                // attachToRoot is false because RecyclerView adds the row itself, while the parent
                // still supplies the layout params.
                View chatBubblesItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_bubble_item_layout, parent, false);
                return new ChatBubblesViewHolder(chatBubblesItemView);
            }
            case RecyclerItemType.EMPTY: {
                // The placeholder reuses the lobby's empty layout, the same one the shop list
                // uses.
                final View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_lobby_empty, parent, false);
                return new EmptyViewHolder(emptyView);
            }
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    public static class ChatBubblesViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are null if chat_bubble_item_layout lacks the matching ids, since
         * findViewById returns null then.
         */
        PokerTextView bubbleTextView;
        ImageView statusImageView;
        PokerTextView costTextView;

        public ChatBubblesViewHolder(@NonNull View itemView) {
            super(itemView);
            bubbleTextView = itemView.findViewById(R.id.item_bubble_TextView);
            statusImageView = itemView.findViewById(R.id.item_bubble_status_ImageView);
            costTextView = itemView.findViewById(R.id.item_bubble_cost_TextView);
        }
    }

    /**
     * Carries no fields, since the placeholder has nothing to bind.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
