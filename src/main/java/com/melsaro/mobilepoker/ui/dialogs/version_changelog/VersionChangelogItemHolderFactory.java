/*
 * Creates the row holders for the version changelog list from the adapter's view type, inflating a
 * layout per type and keeping the row's text views in the holder.
 */
package com.melsaro.mobilepoker.ui.dialogs.version_changelog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Maps view types to holders. Type ITEM is a version row. Type EMPTY is an empty-state row that
 * reuses the lobby empty layout.
 */
public class VersionChangelogItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM: {
                // attachToRoot is false because the RecyclerView attaches the row itself; parent
                // only supplies the layout params.
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.version_item_layout, parent, false);
                return new ItemViewHolder(view);
            }
            case RecyclerItemType.EMPTY: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false);
                return new EmptyViewHolder(view);
            }
            // Every other type throws, including HEADER, so binders using this factory must return
            // only ITEM or EMPTY.
            default: {
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
            }
        }
    }

    /**
     * Looks up both text views once per holder; the fields are package-private so that
     * VersionChangelogDialog.bindItem can set them on each bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        PokerTextView versionNameTextView;
        PokerTextView changesTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            versionNameTextView = itemView.findViewById(R.id.versionNameTextView);
            changesTextView = itemView.findViewById(R.id.changesTextView);
        }
    }

    /**
     * Exposes the empty layout's title view. The dialog's binder only reports ITEM, so it never
     * asks for this holder and never sets this title.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public final PokerTextView title;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.fragment_tables_empty_title);
        }
    }
}
