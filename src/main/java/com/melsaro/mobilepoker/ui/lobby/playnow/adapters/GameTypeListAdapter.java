/*
 * Backs a selectable list of game types that keeps one chosen entry. setData stores the chosen
 * entry before passing the rows to the base adapter. Each bound row shows a title chosen from the
 * variant and hi-lo flag and is marked selected when it equals the stored entry. A tap stores the
 * row's entry, redraws all rows and fires the base click hook.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.adapters;

import com.melsaro.mobilepoker.ui.common.adapter.ClickableListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.GameTypeItemHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.List;

public final class GameTypeListAdapter extends ClickableListRecyclerAdapter<GameType> {
    private GameType value = null;

    public GameTypeListAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<GameType> viewBinder) {
        super(itemHolderFactory, viewBinder);
    }

    public void setData(List<GameType> data, GameType selectedItem) {
        value = selectedItem;
        super.notify(data);
    }

    public GameType getSelectedItem() {
        return value;
    }

    public void onBindGameTypeItem(GameTypeItemHolderFactory.ItemViewHolder holder, GameType gameType, final int position) {
        // equals is called on the row's own item, so a null selection leaves every row unselected.
        holder.gameTypeTextView.setSelected(gameType.equals(value));

        // The variant and the hi-lo flag together choose a string resource id, which is resolved
        // to text in the next step.
        final int variantTextRes = PokerUtil.getPlayNowVariantTitle(gameType.getVariant(), gameType.isHiLo());
        holder.gameTypeTextView.setText(holder.gameTypeTextView.getContext().getString(variantTextRes));

        holder.gameTypeTextView.setOnClickListener(view -> {
            // The entry at the position captured when the row was bound becomes the selection.
            value = getItem(position);
            // A full redraw clears the selected state from the row that held it before.
            notifyDataSetChanged();
            // The base hook runs last, so getSelectedItem already reports the tapped game type
            // there.
            GameTypeListAdapter.super.onClick();
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the ITEM type, so the holder factory only builds item rows.
        return RecyclerItemType.ITEM;
    }

}
