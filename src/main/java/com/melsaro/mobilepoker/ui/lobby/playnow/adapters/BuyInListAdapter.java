/*
 * Backs a selectable list of buy-in options that keeps a single chosen entry in a field. setData
 * stores the chosen entry and then passes the rows to the base adapter. Each bound row shows its
 * buy-in, blinds and player count, each amount formatted by that entry's own currency data, and is
 * marked selected when it equals the stored entry. A tap stores that row's entry, redraws every
 * row and then fires the base click hook.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.adapters;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ClickableListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.BuyInItemHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;

import java.util.List;

public final class BuyInListAdapter extends ClickableListRecyclerAdapter<BuyIn> {
    private BuyIn value = null;

    public BuyInListAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<BuyIn> viewBinder) {
        super(itemHolderFactory, viewBinder);
    }

    public void setData(List<BuyIn> data, BuyIn selectedItem) {
        // The selection is stored before the rows are handed over, so rows bound from this data
        // compare against the new selection.
        value = selectedItem;
        super.notify(data);
    }

    public BuyIn getSelectedItem() {
        return value;
    }

    public void onBindBuyInItem(BuyInItemHolderFactory.ItemViewHolder holder, BuyIn buyIn, final int position) {
        // equals is called on the stored selection, so setData must have been given a non-null
        // selection before any row binds.
        holder.playerNumberContainer.setSelected(value.equals(buyIn));
        Context context = holder.itemView.getContext();

        // Both blinds go through the same currency formatting as the buy-in, so all three amounts
        // on a row read in one currency.
        String userFriendlyBlindLow = buyIn.getCurrencyData().getUserFriendlyValue(buyIn.getBlindLow(), true);
        String userFriendlyBlindHigh = buyIn.getCurrencyData().getUserFriendlyValue(buyIn.getBlindHigh(), true);

        holder.buyIn.setText(buyIn.getCurrencyData().getUserFriendlyValue(buyIn.getBuyIn(), true));
        holder.blinds.setText(context.getString(R.string.buy_in_value_play_now, userFriendlyBlindLow, userFriendlyBlindHigh));
        holder.players.setText(context.getString(R.string.play_now_players, buyIn.getPlayers()));

        holder.playerNumberContainer.setOnClickListener(view -> {
            // The position captured when the row was bound picks the new selection.
            value = getItem(position);
            // Every row is redrawn so that the previously selected row also loses its selected
            // state.
            notifyDataSetChanged();
            // The base click hook runs after the field is updated, so getSelectedItem already
            // returns the tapped entry there.
            BuyInListAdapter.super.onClick();
        });
    }

    @Override
    public int getItemViewType(int position) {
        return RecyclerItemType.ITEM;
    }
}
