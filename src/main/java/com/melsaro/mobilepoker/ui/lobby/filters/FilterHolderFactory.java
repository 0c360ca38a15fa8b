/*
 * Turns the adapter's integer view types into filter-list view holders, each built on a newly
 * inflated or created view. Each holder looks up its child views once, in its constructor, and
 * exposes them as public final fields for a binder to fill. The three supported types pair with
 * the ones FilterItem chooses, and any other type throws.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Creates holders for the view types that FilterItem assigns: ITEM for an option row,
 * EXPANDABLE_ITEM for an expandable header, HIDDEN_ITEM for a hidden row.
 */
public class FilterHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used so that the inflated rows pick up the RecyclerView's theme.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // These types must stay in step with the ones FilterItem passes to ListItem. Any other
        // type throws.
        switch (viewType) {
            // filter option
            case RecyclerItemType.ITEM:
                // Inflating with the parent and attachToRoot false applies the parent's layout
                // params without attaching the view, because RecyclerView attaches holder views
                // itself.
                return new FilterItemViewHolder(layoutInflater.inflate(R.layout.filter_item_view, parent, false));
            // expandable filter header
            case RecyclerItemType.EXPANDABLE_ITEM:
                return new ExpandableFilterItemViewHolder(layoutInflater.inflate(R.layout.filter_expandable_item_view, parent, false));
            // hidden item
            case RecyclerItemType.HIDDEN_ITEM:
                // A bare View with no layout or content, so a hidden row draws nothing.
                View view = new View(parent.getContext());
                return new HiddenFilterItemViewHolder(view);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Holds no child views, because the hidden row has nothing to bind.
     */
    public static class HiddenFilterItemViewHolder extends RecyclerView.ViewHolder {

        public HiddenFilterItemViewHolder(final View view) {
            super(view);
        }
    }

    public static class FilterItemViewHolder extends RecyclerView.ViewHolder {

        public final PokerTextView filterValue;

        /**
         * findViewById returns null if the layout lacks the id, so filter_option_name must exist
         * in filter_item_view.
         */
        public FilterItemViewHolder(final View view) {
            super(view);
            filterValue = view.findViewById(R.id.filter_option_name);
        }
    }

    public static class ExpandableFilterItemViewHolder extends RecyclerView.ViewHolder {

        public final PokerTextView filterName;
        public final PokerTextView filterValue;
        public final View filterItemContainer;
        public final ImageView filterExpandIcon;


        /**
         * All four ids must exist in filter_expandable_item_view, or the matching fields end up
         * null.
         */
        public ExpandableFilterItemViewHolder(final View view) {
            super(view);
            filterName = view.findViewById(R.id.filter_name);
            filterValue = view.findViewById(R.id.filter_value);
            filterItemContainer = view.findViewById(R.id.filter_item_container);
            filterExpandIcon = view.findViewById(R.id.filter_expand_icon);
        }
    }
}
