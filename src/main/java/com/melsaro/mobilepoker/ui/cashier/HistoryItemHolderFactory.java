/*
 * Creates view holders for the cashier history list. One is a row holder that caches the card,
 * date, type, amount, status and cancel-button views. The other is a placeholder holder for an
 * empty list that caches only its title.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class HistoryItemHolderFactory implements ItemHolderFactory
{

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder retVal;

		// ITEM is a history row and EMPTY is the empty-list placeholder. Any other type throws,
		// so the adapter must only report these two.
		switch (viewType)
		{
			// row item view type
			case RecyclerItemType.ITEM:
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row_layout,
						parent, false);
				retVal = new ItemViewHolder(view);
				break;
			// empty list view type
			case RecyclerItemType.EMPTY:
				// The placeholder reuses the lobby's empty-list layout, so its title id must exist
				// in that layout.
				retVal = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty,
						parent, false));
				break;
			default:
				throw new IllegalArgumentException("View type is not supported, type:" + viewType);
		}

		return retVal;
	}

	/**
	 * The row's views are looked up once when the holder is created, so binding can set them
	 * without further findViewById calls.
	 */
	public static class ItemViewHolder extends RecyclerView.ViewHolder
	{
		public final View cardView;
		public final PokerTextView date;
		public final PokerTextView type;
		public final PokerTextView amount;
		public final PokerTextView status;
		public final ImageButton cancelButton;

		public ItemViewHolder(View view)
		{
			super(view);
			cardView = view.findViewById(R.id.history_card_view);

			date = view.findViewById(R.id.historyDate);
			type = view.findViewById(R.id.historyType);
			amount = view.findViewById(R.id.historyAmount);
			status = view.findViewById(R.id.historyStatus);
			cancelButton =  view.findViewById(R.id.historyCancelButton);
		}


	}

	/**
	 * Only the title is cached, so a binder can change the empty-list message.
	 */
	public static class EmptyViewHolder extends RecyclerView.ViewHolder
	{
		public final PokerTextView title;

		public EmptyViewHolder(View view)
		{
			super(view);
			title = view.findViewById(R.id.fragment_tables_empty_title);
		}
	}
}
