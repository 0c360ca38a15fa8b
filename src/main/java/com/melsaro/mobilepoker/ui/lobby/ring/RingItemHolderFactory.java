/*
 * Creates the view holders for the ring lobby list. createItemViewHolder lets the banner factory
 * try each view type first, then handles the two empty-row types, and throws for anything else.
 * The nested holders look up their child views once when they are built, so the lobby controller's
 * binding code can fill them without further lookups. CommonItemViewHolder carries the fields
 * every table row shares, and the landscape and portrait holders extend it with layout-specific
 * views.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.banner.BannerItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.table.customViews.RoundedSectionProgressBar;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

abstract class RingItemHolderFactory extends BannerItemHolderFactory {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // A non-null result means the banner factory recognised the type, so it is returned
        // unchanged.
        RecyclerView.ViewHolder viewHolder = super.createItemViewHolder(parent, viewType);
        if (viewHolder != null) return viewHolder;

        switch (viewType) {
            // EMPTY is the "no tables" placeholder filled by onBindEmptyView, and EMPTY_ITEM is a
            // blank row that no binder fills.
            case RecyclerItemType.EMPTY:
                // Rows are inflated without attaching to the parent because the RecyclerView
                // attaches them itself.
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false));
            case RecyclerItemType.EMPTY_ITEM:
                return new EmptyItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false));
            default:
                // An unknown type such as 7 fails at once with "View type is not supported,
                // type:7".
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    protected abstract int getItemLayout();

    /**
     * Each id must exist in the row layout; a missing one leaves its field null and binding that
     * field throws.
     */
    protected static class CommonItemViewHolder extends RecyclerView.ViewHolder {

        final PokerTextView gameName;
        final View itemContainer;
        final PokerTextView playerNumber;
        final PokerTextView gameStakes;
        final PokerTextView avgPot;
        final AppCompatImageButton playersButton;
        final RoundedSectionProgressBar playerProgressBar;
        final PokerTextView playersWaitingIndicator;
        final ImageView playIconSitting;

        public CommonItemViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.ring_lobby_item_container);
            playersButton = view.findViewById(R.id.play_icon);
            gameName = view.findViewById(R.id.game_name);
            playerNumber = view.findViewById(R.id.player_number);
            gameStakes = view.findViewById(R.id.game_stakes);
            avgPot = view.findViewById(R.id.avg_pot);
            playerProgressBar = view.findViewById(R.id.player_progress_bar);
            playersWaitingIndicator = view.findViewById(R.id.players_waiting_indicator);
            playIconSitting = view.findViewById(R.id.play_icon_sitting);
        }
    }


    /**
     * Holds only the title view, which the controller sets to the no-tables text.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView title;

        EmptyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.fragment_tables_empty_title);
        }
    }

    /**
     * Has no fields, and viewBinder's type checks match neither of its branches, so the row stays
     * as inflated.
     */
    public static class EmptyItemViewHolder extends RecyclerView.ViewHolder {

        EmptyItemViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * As a CommonItemViewHolder subclass it passes viewBinder's type check, so setCommonFields can
     * fill its shared fields; the four extra views are left for subclass binding.
     */
    protected static class LandscapeItemViewHolder extends CommonItemViewHolder {

        final PokerTextView gameSpeed;
        final PokerTextView playersWaitingNumber;
        final PokerTextView gameLimit;
        final PokerTextView gameType;

        LandscapeItemViewHolder(View itemView) {
            super(itemView);
            gameSpeed = itemView.findViewById(R.id.game_speed);
            playersWaitingNumber = itemView.findViewById(R.id.players_waiting_number);
            gameLimit = itemView.findViewById(R.id.game_limit);
            gameType = itemView.findViewById(R.id.game_type);
        }
    }

    /**
     * gameIconsContainer is a ViewGroup, the type setupIcons takes as the container whose icon
     * views it toggles.
     */
    protected static class PortraitItemViewHolder extends CommonItemViewHolder {
        final PokerTextView gameVariantAndLimit;
        final PokerTextView buyInRange;
        final ViewGroup gameIconsContainer;
        final ImageView privateImage;

        PortraitItemViewHolder(View itemView) {
            super(itemView);
            gameVariantAndLimit = itemView.findViewById(R.id.game_variant_limit);
            buyInRange = itemView.findViewById(R.id.buy_in_range);
            gameIconsContainer = itemView.findViewById(R.id.game_icons_container);
            privateImage = itemView.findViewById(R.id.icon_private);
        }
    }
}
