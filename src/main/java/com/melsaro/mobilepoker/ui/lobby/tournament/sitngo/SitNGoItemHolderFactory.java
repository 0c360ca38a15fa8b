/*
 * Creates view holders for the Sit & Go lobby list by view type and leaves the tournament-row
 * layout to subclasses through getViewHolder. The holders defined here give the controller direct
 * references to a row's views, looked up once when each holder is built, so binding does not
 * repeat those lookups.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * View types: ITEM is a tournament row from the subclass, EMPTY the empty-list message, EMPTY_ITEM
 * a blank row for hidden tournaments.
 */
public abstract class SitNGoItemHolderFactory implements ItemHolderFactory {

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// An unknown view type throws IllegalArgumentException naming that type.
		switch (viewType) {
			case RecyclerItemType.ITEM:
				return getViewHolder(parent);
			case RecyclerItemType.EMPTY:
				return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false));
			case RecyclerItemType.EMPTY_ITEM:
				return new EmptyItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false));
			default:
				throw new IllegalArgumentException("View type is not supported, type:" + viewType);
		}
	}

	protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent);

	/**
	 * Subclass row layouts must contain every id looked up here. findViewById returns null for a
	 * missing id, and binding would then fail on that field.
	 */
	protected static class CommonItemViewHolder extends RecyclerView.ViewHolder {

		final AppCompatImageButton registerButton;
		final PokerTextView status;
		final View itemContainer;
		final PokerTextView tableName;
		final PokerTextView playerNumber;
		final PokerTextView buyIn;
		final PokerTextView limit;
		final PokerTextView variant;

		public CommonItemViewHolder(View view) {
			super(view);

			registerButton = view.findViewById(R.id.register_icon);
			status = view.findViewById(R.id.status);
			itemContainer = view.findViewById(R.id.sitngo_lobby_item_container);
			tableName = view.findViewById(R.id.game_name);
			playerNumber = view.findViewById(R.id.player_number);
			buyIn = view.findViewById(R.id.buy_in);
			limit = view.findViewById(R.id.limit);
			variant = view.findViewById(R.id.game_type);
		}
	}

	/**
	 * Holds the title view of the empty-list layout, which the controller fills with the no-tables
	 * message.
	 */
	public static class EmptyViewHolder extends RecyclerView.ViewHolder {

		final PokerTextView title;

		EmptyViewHolder(View view) {
			super(view);
			title = view.findViewById(R.id.fragment_tables_empty_title);
		}
	}

	/**
	 * Keeps no view references, and the controller binds nothing to it, so a hidden tournament
	 * shows as a blank row.
	 */
	public static class EmptyItemViewHolder extends RecyclerView.ViewHolder {

		EmptyItemViewHolder(View view) {
			super(view);
		}
	}
}
