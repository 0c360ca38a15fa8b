/*
 * Shows the emoticon shop grid and keeps each cell in step with the item's state. Locked items are
 * drawn in black and white with a purchase or info icon that opens EmoticonInfoDialog, and
 * unlocked ones have the filter cleared and show a purchased icon. init must be called first,
 * since it finds the RecyclerView and creates the adapter that every other method uses.
 * setOrientation picks the column count, displayItems passes a full list to the adapter, and
 * emoticonUnlocked updates one entry. The nested Null subclass makes init, setOrientation and
 * displayItems do nothing.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.shop.GridLayoutManagerWrapper;
import com.melsaro.mobilepoker.ui.shop.ShopEmoticonListUIController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

public class EmoticonListUIController implements ShopEmoticonListUIController {

    /**
     * Sentinel from findEmoticonPosition for an ID that is not in the list.
     */
    public static final int ITEM_NOT_FOUND = -1;

    public static final int SPAN_COUNT_PORTRAIT = 3;
    public static final int SPAN_COUNT_LANDSCAPE = 5;

    private RecyclerView itemsRecyclerView;
    private ListRecyclerAdapter<EmoticonInfoData> emoticonAdapter;

    public void init(View rootView, StockActivity stockActivity) {
        itemsRecyclerView = rootView.findViewById(R.id.itemsRecyclerView);

        AbstractRecyclerViewBinder binder = new AbstractRecyclerViewBinder<EmoticonInfoData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, EmoticonInfoData item) {
                // EmptyViewHolder placeholders fail this check and are left unbound.
                if (holder instanceof EmoticonItemFactory.EmoticonViewHolder) {
                    onBindEmoticonItem((EmoticonItemFactory.EmoticonViewHolder) holder, item, stockActivity);
                }
            }
        };

        emoticonAdapter = new ListRecyclerAdapter<>(new EmoticonItemFactory(), binder, false);
        itemsRecyclerView.setAdapter(emoticonAdapter);
    }

    /**
     * Each branch resets the filter, click listener, cost visibility and status icon, since a
     * recycled holder still carries whatever the previous item set.
     */
    private void onBindEmoticonItem(EmoticonItemFactory.EmoticonViewHolder holder, EmoticonInfoData item, StockActivity stockActivity) {
        holder.costTextView.setText(String.valueOf(item.getCost()));
        Context context = itemsRecyclerView.getContext();
        if (item.isLocked()) {
            ImageUtil.setBlackWhiteFilter(holder.emoticonImageView);
            // In both locked cases a tap opens the dialog for this ID; achievement-only items hide
            // the cost and show an info icon, while the others show the cost and a purchase icon.
            holder.statusImageView.setOnClickListener(view -> stockActivity.showPokerDialog(EmoticonInfoDialog.class, EmoticonInfoDialog.makeBundle(item.getId())));
            if (item.onlyAchievementToUnlock()) {
                holder.costTextView.setVisibility(View.GONE);
                holder.statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shop_info));
            } else {
                holder.statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shop_purchase));
                holder.costTextView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.statusImageView.setOnClickListener(null);
            holder.costTextView.setVisibility(View.GONE);
            ImageUtil.clearFilter(holder.emoticonImageView);
            holder.statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shop_purchased));
        }
        // The GIF is loaded after the filter has been set or cleared, for every item whatever its
        // state.
        ImageUtil.setGifImage(holder.emoticonImageView, context, item.getImageUrl());
    }

    public void setOrientation(ScreenOrientation orientation) {
        // Example: portrait gives 3 columns and landscape gives 5; a fresh grid layout manager
        // replaces the old one on each call.
        int spanCount = orientation.isAnyPortrait() ? SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManagerWrapper(itemsRecyclerView.getContext(), spanCount);
        itemsRecyclerView.setLayoutManager(layoutManager);
    }

    public void displayItems(List<EmoticonInfoData> items) {
        emoticonAdapter.notify(items);
    }

    public void emoticonUnlocked(EmoticonInfoData unlocked, boolean newItem) {
        // A new item is appended, so in a list of 4 it becomes index 4, and that position is
        // reported as inserted. An existing item is found by ID and redrawn, or ignored if it is
        // missing.
        if (newItem) {
            emoticonAdapter.getList().add(unlocked);
            emoticonAdapter.notifyItemInserted(emoticonAdapter.getList().size() - 1);
        } else {
            int position = findEmoticonPosition(unlocked.getId(), emoticonAdapter.getList());
            if (position != ITEM_NOT_FOUND) {
                emoticonAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Returns the index of the first item with this ID by linear scan; for IDs [3, 8], ID 8 gives
     * 1 and ID 4 gives -1.
     */
    private int findEmoticonPosition(int emoticonId, List<EmoticonInfoData> emoticonList) {
        for (int i = 0; i < emoticonList.size(); ++i) {
            EmoticonInfoData emoticonInfo = emoticonList.get(i);
            if (emoticonInfo.getId() == emoticonId) {
                return i;
            }
        }
        return ITEM_NOT_FOUND;
    }

    public static class Null extends EmoticonListUIController {
        @Override
        public void init(View rootView, StockActivity stockActivity) {
        }

        @Override
        public void setOrientation(ScreenOrientation screenOrientation) {
        }

        @Override
        public void displayItems(List<EmoticonInfoData> items) {
        }
    }

}
