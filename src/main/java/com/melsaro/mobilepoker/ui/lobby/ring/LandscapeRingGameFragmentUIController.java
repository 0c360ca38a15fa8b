/*
 * Fills ring-table rows for the landscape lobby. It supplies the landscape holder factory and the
 * bottom banner filter. When a row binds, the shared fields are filled first; the waiting-list
 * count, variant title, speed and limit are then set on the landscape holder's own views.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.content.Context;

import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

class LandscapeRingGameFragmentUIController extends RingGameFragmentUIController {
    public LandscapeRingGameFragmentUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected ItemHolderFactory getItemHolderFactory() {
        return new LandscapeRingItemHolderFactory();
    }

    @Override
    protected List<String> getFiltersForBanners() {
        List<String> filters = new ArrayList<>();
        // Banners are filtered by the "bottom" tag for this layout.
        filters.add("bottom");
        return filters;
    }

    @Override
    protected void onBindItem(RingItemHolderFactory.CommonItemViewHolder holder, RingSummariesData item) {
        // The cast assumes every holder came from the landscape factory returned by
        // getItemHolderFactory; a holder of another type throws ClassCastException.
        RingItemHolderFactory.LandscapeItemViewHolder _holder = (RingItemHolderFactory.LandscapeItemViewHolder) holder;
        // The fields shared with the portrait layout are filled before the landscape-only ones.
        setCommonFields(_holder, item);

        Context context = _holder.itemContainer.getContext();

        // The waiting-list count is written only when the holder has that view, so a layout
        // without it still binds.
        if (_holder.playersWaitingNumber != null) {
            _holder.playersWaitingNumber.setText(String.valueOf(item.getWaitingList()));
        }

        // The variant is looked up in the filter table under VARIANT_ID to get the resource id of
        // its title.
        int variantTitle = Filters.getResIdForFilterValue(item.getVariant(), Filters.VARIANT_ID);

        String gameTypeString = _holder.itemView.getContext().getResources().getString(variantTitle);

        _holder.gameType.setText(gameTypeString);
        _holder.gameSpeed.setText(PokerUtil.getSpeedTitle(context, item.isFast()));
        // Speed and limit titles come from PokerUtil, using the fast flag and the limit value of
        // the item.
        _holder.gameLimit.setText(PokerUtil.getLimitTitle(context, item.getLimit()));
    }
}
