/*
 * Creates RecyclerView holders for tournament lobby rows from the view type the binder reports. It
 * inflates shared layouts for hidden rows and for the empty-list message, and subclasses supply
 * the tournament row holder. CommonItemViewHolder looks up every row view once at creation and
 * also carries that row's CountDownTimer, which the controller cancels and replaces on each bind.
 * The controller's binder matches holders by class, so a subclass's ITEM holder has to extend
 * CommonItemViewHolder to get bound.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.os.CountDownTimer;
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
 * Maps the view types from getItemType to holders. Subclasses supply the ITEM row layout.
 */
public abstract class TourneyItemHolderFactory implements ItemHolderFactory {


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // ITEM: tournament item, EMPTY_ITEM: hidden item, EMPTY: empty list message
        switch (type) {
            case RecyclerItemType.ITEM:
                return getViewHolder(parent);
            case RecyclerItemType.EMPTY_ITEM:
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
                return new EmptyItemViewHolder(view);
            case RecyclerItemType.EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false));
            // Any other type fails immediately instead of showing a blank row.
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + type);
        }
    }

    /**
     * Builds the ITEM row holder; it must be a CommonItemViewHolder subclass, or the binder leaves
     * the row unbound.
     */
    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent);

    protected static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        final View itemContainer;
        final PokerTextView tableName;
        final ImageView ticketOrRegisteredImageView;
        final PokerTextView playerNumber;
        final PokerTextView buyIn;
        /**
         * May be null when the row layout lacks this id; the binder checks before using it.
         */
        final PokerTextView guaranteed;
        final PokerTextView limit;
        /**
         * May be null like guaranteed, and is null-checked the same way.
         */
        final PokerTextView date;
        final PokerTextView timer;
        final PokerTextView variant;

        /**
         * Not final because each bind replaces it; it stays null until a row with a future start
         * is bound.
         */
        CountDownTimer countDownTimer;

        public CommonItemViewHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.tournament_lobby_item_container);
            tableName = view.findViewById(R.id.game_name);
            ticketOrRegisteredImageView = view.findViewById(R.id.ticket_or_registered);
            playerNumber = view.findViewById(R.id.player_number);
            buyIn = view.findViewById(R.id.buy_in);
            guaranteed = view.findViewById(R.id.guaranteed);
            limit = view.findViewById(R.id.limit);
            date = view.findViewById(R.id.date);
            timer = view.findViewById(R.id.timer);
            variant = view.findViewById(R.id.game_type);
            // Only a starting image; each bind hides this view and sets the image again.
            ticketOrRegisteredImageView.setImageResource(R.drawable.checkmark);

        }
    }

    /**
     * Has no fields because hidden rows show the empty layout with nothing to bind.
     */
    public static class EmptyItemViewHolder extends RecyclerView.ViewHolder {

        EmptyItemViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView title;

        public EmptyViewHolder(View view) {
            super(view);
            // Filled by the controller's onBindEmptyView with the no-tables message.
            title = view.findViewById(R.id.fragment_tables_empty_title);

        }
    }
}
