/*
 * Fills ring-table rows for the portrait lobby. It supplies the portrait holder factory and the
 * top banner filter. A bound row gets the shared fields, then a line combining variant and limit,
 * a buy-in range, game icons and a private-table marker. Tapping the icons opens the lobby legend
 * dialog.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.content.Context;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.dialogs.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

class PortraitRingGameFragmentUIController extends RingGameFragmentUIController {
    public PortraitRingGameFragmentUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected ItemHolderFactory getItemHolderFactory() {
        return new PortraitRingItemHolderFactory();
    }

    @Override
    protected List<String> getFiltersForBanners() {
        List<String> filters = new ArrayList<>();
        // Banners are filtered by the "top" tag for this layout.
        filters.add("top");
        return filters;
    }

    @Override
    protected void onBindItem(RingItemHolderFactory.CommonItemViewHolder holder, RingSummariesData item) {
        // The cast relies on the portrait factory having built this holder; any other holder type
        // throws ClassCastException.
        RingItemHolderFactory.PortraitItemViewHolder _holder = (RingItemHolderFactory.PortraitItemViewHolder) holder;
        setCommonFields(_holder, item);

        Context context = _holder.itemContainer.getContext();

        String gameLimit = PokerUtil.getLimitTitle(context, item.getLimit());
        int variantTitle = Filters.getResIdForFilterValue(item.getVariant(), Filters.VARIANT_ID);
        String variantString = context.getString(variantTitle);

        // Variant and limit are merged into a single text through the
        // portrait_buy_in_with_variant_and_limit format.
        _holder.gameVariantAndLimit.setText(
                context.getString(R.string.portrait_buy_in_with_variant_and_limit, variantString, gameLimit));

        // Each end of the buy-in range is a seat multiple times the big blind, formatted with the
        // currency data the controller holds; for example, a minimum of 40 with a big blind of 2
        // gives 80 before formatting.
        String buyInMin = currencyData.getUserFriendlyValue(item.getTakeSeatMin() * item.calculateBigBlind());
        String buyInMax = currencyData.getUserFriendlyValue(item.getTakeSeatMax() * item.calculateBigBlind());

        // Both ends are joined with " - ", giving text such as "80 - 200" once formatted.
        _holder.buyInRange.setText(String.format("%s - %s", buyInMin, buyInMax));
        setupIcons(item, _holder.gameIconsContainer);
        _holder.privateImage.setVisibility(getPrivateIconVisibility(item));
        // The legend dialog explains the icons that setupIcons placed in this container.
        _holder.gameIconsContainer.setOnClickListener(view -> stockActivity.showPokerDialog(LobbyLegendDialog.class));
    }

    /**
     * The marker shows when the table is private, has a password or has limited access. Otherwise
     * it returns GONE, so the hidden marker takes up no space in the row.
     */
    private int getPrivateIconVisibility(RingSummariesData item) {
        if (item.isPrivate() || item.hasPassword() || item.getAccessLimited()) {
            return View.VISIBLE;
        }

        return View.GONE;
    }
}
