/*
 * Shows shop items in a grid RecyclerView and opens each item's destination screen when its button
 * is tapped. init must run before updateUI, because it stores the activity and finds the
 * RecyclerView that updateUI fills. Each updateUI call builds a new factory, binder and adapter,
 * so the whole list is replaced.
 */
package com.melsaro.mobilepoker.ui.shop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

public class ShopUIController {

    public static final int SPAN_COUNT_PORTRAIT = 2;
    public static final int SPAN_COUNT_LANDSCAPE = 3;

    private StockActivity stockActivity;
    private RecyclerView recyclerView;

    public void init(final StockActivity activity, final ScreenOrientation orientation) {
        stockActivity = activity;

        recyclerView = activity.findViewById(R.id.shopItemsRecyclerView);

        // Orientation is read only here, so changing the column count needs another init call.
        final int numSpans = orientation.isAnyLandscape() ? SPAN_COUNT_LANDSCAPE : SPAN_COUNT_PORTRAIT;
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, numSpans);

        recyclerView.setLayoutManager(layoutManager);
    }

    public void updateUI(final List<ShopItem> items) {
        ShopItemHolderFactory factory = new ShopItemHolderFactory();
        RecyclerViewBinder<ShopItem> binder = new RecyclerViewBinder<ShopItem>() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ShopItem model, int position) {
                // Only item holders are bound; an empty-placeholder holder receives no data.
                if (holder instanceof ShopItemHolderFactory.ShopItemViewHolder) {
                    onBindShopItem((ShopItemHolderFactory.ShopItemViewHolder) holder, model);
                }
            }

            @Override
            public int getItemType(int position) {
                // Every row is type ITEM, which matches the item layout in ShopItemHolderFactory.
                return RecyclerItemType.ITEM;
            }
        };

        ListRecyclerAdapter<ShopItem> adapter = new ListRecyclerAdapter<>(factory, binder);
        recyclerView.setAdapter(adapter);
        // This is the adapter's own notify taking the item list, not Object.notify.
        adapter.notify(items);
    }

    private void onBindShopItem(@NonNull final ShopItemHolderFactory.ShopItemViewHolder viewHolder,
                                @NonNull final ShopItem shopItem) {
        final Context context = viewHolder.button.getContext();

        viewHolder.image.setImageDrawable(shopItem.getIcon(context));
        viewHolder.button.setText(shopItem.getName());
        // The lambda captures this row's shopItem, so each button opens its own item's
        // destination.
        viewHolder.button.setOnClickListener(view -> stockActivity.startPokerActivity(
                PokerActivityCreator.create(stockActivity, shopItem.getDestination())));
    }

    /**
     * Both methods are overridden with empty bodies, so this variant stores no activity, touches
     * no views and never binds items.
     */
    public static class Null extends ShopUIController {

        @Override
        public void init(StockActivity activity, ScreenOrientation orientation) {

        }

        @Override
        public void updateUI(List<ShopItem> items) {

        }
    }
}
