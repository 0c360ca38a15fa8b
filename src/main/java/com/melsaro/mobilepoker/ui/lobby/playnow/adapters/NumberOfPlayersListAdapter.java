/*
 * Backs a selectable list of table sizes that keeps one chosen entry. setData records the chosen
 * entry and then passes the list to the base adapter. Each bound row shows its player count
 * through a formatted string and is marked selected when it equals the stored entry. A tap updates
 * the selection, redraws all rows and then fires the base click hook.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.adapters;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ClickableListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.NumberOfPlayersItemHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

import java.util.List;

public final class NumberOfPlayersListAdapter extends ClickableListRecyclerAdapter<NumberOfPlayer> {
    private NumberOfPlayer value = null;

    public NumberOfPlayersListAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<NumberOfPlayer> viewBinder) {
        super(itemHolderFactory, viewBinder);
    }

    public void setData(List<NumberOfPlayer> data, NumberOfPlayer selectedItem) {
        // The selection is stored before the base adapter receives the rows, so the rows bound
        // afterwards see it.
        value = selectedItem;
        super.notify(data);
    }

    public NumberOfPlayer getSelectedItem() {
        return value;
    }

    public void onBindNumberOfPlayersItem(NumberOfPlayersItemHolderFactory.ItemViewHolder holder, NumberOfPlayer numberOfPlayer, final int position) {
        Context context = holder.itemView.getContext();

        // Comparing from the row's item keeps a null selection from failing; in that case no row
        // is selected.
        holder.playerNumberTextView.setSelected(numberOfPlayer.equals(value));
        // The player count fills the play_now_player_number format string.
        holder.playerNumberTextView.setText(context.getString(R.string.play_now_player_number, numberOfPlayer.getNumberOfPlayer()));

        holder.playerNumberTextView.setOnClickListener(view -> {
            // The position captured at bind time chooses the newly selected entry.
            value = getItem(position);
            // All rows are redrawn so that only the new choice keeps the selected state.
            notifyDataSetChanged();
            // The click hook fires after the update, so code reached from it reads the new
            // selection.
            NumberOfPlayersListAdapter.super.onClick();
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type is used, so every position is ITEM.
        return RecyclerItemType.ITEM;
    }
}
