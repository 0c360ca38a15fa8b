/*
 * Inflates the rows of the recent-tables bar and caches their child views in holders. Holders set
 * only fixed artwork when they are created: the header icon, plus each preview's turn-notification
 * and fold-overlay drawables. RecentBarViewController changes visibility and content on each bind.
 * The header layout comes from an overridable method, so a subclass can swap it without touching
 * the type dispatch.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Creates holders for the recent-tables bar: ITEM is a table preview, HEADER is a header, and
 * EMPTY is the empty view. Any other type throws.
 */
public class RecentTableHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerItemType.ITEM) {
            // Each branch inflates with attachToRoot false, leaving it to the RecyclerView to add
            // the row.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_table_item, parent, false));
        }
        if (viewType == RecyclerItemType.EMPTY) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false));
        }
        if (viewType == RecyclerItemType.HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(getRecentBarHeaderLayout(), parent, false));
        }
        throw new IllegalArgumentException("View type is not supported, type:" + viewType);
    }

    /**
     * Protected hook; overriding it changes only the header row's layout, and item and empty rows
     * are unaffected.
     */
    protected int getRecentBarHeaderLayout() {
        return R.layout.recent_bar_header;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The icon drawable is set once per holder, using the context's theme, because the
            // header has no per-item data to bind.
            icon = itemView.findViewById(R.id.headerIcon);

            Resources resources = itemView.getContext().getResources();
            Resources.Theme theme = itemView.getContext().getTheme();

            icon.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.top_bar_add, theme));
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up here but not filled by this factory, so its text is whatever the inflated
         * layout or a caller gives it.
         */
        final PokerTextView title;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.fragment_tables_empty_title);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * All fields are final and resolved once in the constructor, so binding a recycled row
         * never repeats the findViewById lookups.
         */
        public final ImageView backgroundImage;
        public final PokerTextView addOnNotification;
        /**
         * Seven card slots, matched in this order to the card list when a row binds.
         */
        public final CardView card1;
        public final CardView card2;
        public final CardView card3;
        public final CardView card4;
        public final CardView card5;
        public final CardView card6;
        public final CardView card7;
        public final View cardContainer;
        public final PokerTextView tableName;
        public final ImageView foldOverlay;
        public final ImageView myTurnNotification;
        public final View container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.recent_table_container);
            backgroundImage = itemView.findViewById(R.id.recent_table_background);
            myTurnNotification = itemView.findViewById(R.id.recent_table_my_turn_notification);
            addOnNotification = itemView.findViewById(R.id.recent_table_add_on_notification);
            card1 = itemView.findViewById(R.id.recent_table_card1);
            card2 = itemView.findViewById(R.id.recent_table_card2);
            card3 = itemView.findViewById(R.id.recent_table_card3);
            card4 = itemView.findViewById(R.id.recent_table_card4);
            card5 = itemView.findViewById(R.id.recent_table_card5);
            card6 = itemView.findViewById(R.id.recent_table_card6);
            card7 = itemView.findViewById(R.id.recent_table_card7);
            cardContainer = itemView.findViewById(R.id.recent_table_card_container);
            tableName = itemView.findViewById(R.id.recent_table_name);
            foldOverlay = itemView.findViewById(R.id.recent_table_fold);

            Resources resources = itemView.getContext().getResources();
            Resources.Theme theme = itemView.getContext().getTheme();

            // The badge and fold drawables are the same for every table, so they are set here and
            // binding only toggles their visibility.
            myTurnNotification.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.top_bar_table_notification, theme));
            foldOverlay.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.top_bar_item_overlay, theme));
        }
    }
}
