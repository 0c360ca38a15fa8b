/*
 * Creates RecyclerView holders for ListRecyclerAdapter in the ring chips screen, picking a layout
 * by view type. Each package holder looks up its child views once. BuyRingChipsUIController can
 * then rebind text and click listeners on recycled rows without searching the view tree again.
 */
package com.melsaro.mobilepoker.ui.shop.ring_chips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds holders for the ring chips grid. Type ITEM is a package item and EMPTY an empty
 * placeholder; any other type throws IllegalArgumentException.
 */
public class CurrencyPackageItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself; the parent is passed only for layout parameters.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_package_item_layout, parent, false);
                return new CurrencyPackageViewHolder(v);
            case RecyclerItemType.EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_lobby_empty, parent, false));
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Final view references filled once in the constructor. The ids must exist in
     * currency_package_item_layout, or the fields are null and binding fails.
     */
    static class CurrencyPackageViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView packageNameTextView;
        public final PokerTextView amountTextView;
        public final PokerTextView currencyToBuyTextView;
        public final Button buyButton;

        public CurrencyPackageViewHolder(View itemView) {
            super(itemView);
            packageNameTextView = itemView.findViewById(R.id.packageNameTextView);
            amountTextView = itemView.findViewById(R.id.amountTextView);
            currencyToBuyTextView = itemView.findViewById(R.id.currencyToBuyTextView);
            buyButton = itemView.findViewById(R.id.buyButton);
        }
    }

    /**
     * Carries no fields. The controller's binder skips it through its instanceof check, so the
     * placeholder is never bound.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
