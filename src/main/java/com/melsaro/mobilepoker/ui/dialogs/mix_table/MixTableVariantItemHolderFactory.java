/*
 * Creates row views for the mixed-table variant list by mapping each adapter view type to a layout
 * and a holder. ItemViewHolder looks up the five text views that MixTableDetailsDialog.bindItem
 * fills for each variant. HeaderViewHolder keeps no child references, and EmptyViewHolder looks up
 * a title view in the lobby empty layout. Any other view type raises an exception, so the adapter
 * must report only these three.
 */
package com.melsaro.mobilepoker.ui.dialogs.mix_table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Creates holders for view types ITEM, HEADER and EMPTY. These values must match the types the
 * adapter reports.
 */
public class MixTableVariantItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // variant item
            case RecyclerItemType.ITEM:
                View mainView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.variant_item_layout, parent, false);
                return new ItemViewHolder(mainView);
            // header
            case RecyclerItemType.HEADER:
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.variant_item_header_layout, parent, false);
                return new HeaderViewHolder(headerView);
            // empty list placeholder
            case RecyclerItemType.EMPTY:
                View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_lobby_empty, parent, false);
                return new EmptyViewHolder(emptyView);
            default:
                // The exception message includes the unsupported type value.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The title is found in the lobby empty layout. Nothing in this code sets its text.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView title;

        public EmptyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.fragment_tables_empty_title);
        }
    }

    /**
     * The fields are package-private so bindItem in the same package can set their text directly.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        PokerTextView variantTextView;
        PokerTextView limitTextView;
        PokerTextView anteTextView;
        PokerTextView blindsTextView;
        PokerTextView bringInTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            variantTextView = itemView.findViewById(R.id.variantTextView);
            limitTextView = itemView.findViewById(R.id.limitTextView);
            blindsTextView = itemView.findViewById(R.id.blindsTextView);
            anteTextView = itemView.findViewById(R.id.anteTextView);
            bringInTextView = itemView.findViewById(R.id.bringInTextView);
        }
    }
}
