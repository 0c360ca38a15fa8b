/*
 * Shows chat bubble shop items in a grid RecyclerView and keeps each cell in step with the item's
 * locked, purchasable or unlocked state. init must run first, because it finds the RecyclerView
 * and creates the adapter that setOrientation, displayItems and emoticonUnlocked all use.
 * setOrientation installs a grid whose column count depends on orientation, displayItems hands a
 * full list to the adapter, and emoticonUnlocked patches one entry after an unlock. The nested
 * Null subclass turns init, setOrientation and displayItems into no-ops.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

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

import java.util.List;

public class ChatBubblesListUIController implements ShopEmoticonListUIController {

    /**
     * Returned by findEmoticonPosition when no item has the searched ID; valid positions start at
     * 0, so -1 cannot clash with one.
     */
    private static final int ITEM_NOT_FOUND = -1;

    /**
     * Grid column counts chosen by setOrientation: 3 in any portrait orientation, 5 otherwise.
     */
    private static final int SPAN_COUNT_PORTRAIT = 3;
    private static final int SPAN_COUNT_LANDSCAPE = 5;

    private RecyclerView itemsRecyclerView;
    private ListRecyclerAdapter<EmoticonInfoData> emoticonAdapter;

    public void init(View rootView, StockActivity stockActivity) {
        itemsRecyclerView = rootView.findViewById(R.id.chatBubbleItemsRecyclerView);

        AbstractRecyclerViewBinder binder = new AbstractRecyclerViewBinder<EmoticonInfoData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, EmoticonInfoData item) {
                // Only chat bubble holders are bound; any other holder type the factory produces
                // is left as created.
                if (holder instanceof ChatBubblesItemFactory.ChatBubblesViewHolder) {
                    onBindBubbleItem((ChatBubblesItemFactory.ChatBubblesViewHolder) holder, item, stockActivity);
                }
            }
        };

        emoticonAdapter = new ListRecyclerAdapter<>(new ChatBubblesItemFactory(), binder, false);
        itemsRecyclerView.setAdapter(emoticonAdapter);
    }

    /**
     * Every branch sets the click listener, cost visibility and status icon, because RecyclerView
     * reuses holders and a cell would otherwise keep settings from the item it showed before.
     */
    private void onBindBubbleItem(ChatBubblesItemFactory.ChatBubblesViewHolder holder, EmoticonInfoData item, StockActivity stockActivity) {
        holder.costTextView.setText(String.valueOf(item.getCost()));
        holder.bubbleTextView.setText(item.getText());

        Context context = itemsRecyclerView.getContext();
        if (item.isLocked()) {
            // Tapping the status icon of a locked item opens the info dialog for its ID;
            // achievement-only items hide the cost behind an info icon, and the rest show the cost
            // with a purchase icon.
            holder.statusImageView.setOnClickListener(view -> stockActivity.showPokerDialog(ChatBubbleInfoDialog.class, ChatBubbleInfoDialog.makeBundle(item.getId())));
            if (item.onlyAchievementToUnlock()) {
                holder.costTextView.setVisibility(View.GONE);
                holder.statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shop_info));
            } else {
                holder.statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shop_purchase));
                holder.costTextView.setVisibility(View.VISIBLE);
            }
        } else {
            // Unlocked items drop any listener a recycled holder still carries and show the
            // purchased icon without a cost.
            holder.statusImageView.setOnClickListener(null);
            holder.costTextView.setVisibility(View.GONE);
            holder.statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shop_purchased));
        }
    }

    public void setOrientation(ScreenOrientation orientation) {
        // Example: a portrait orientation yields 3 columns and landscape yields 5; a new layout
        // manager replaces the old one on each call.
        int spanCount = orientation.isAnyPortrait() ? SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManagerWrapper(itemsRecyclerView.getContext(), spanCount);
        itemsRecyclerView.setLayoutManager(layoutManager);
    }

    public void displayItems(List<EmoticonInfoData> items) {
        emoticonAdapter.notify(items);
    }

    public void emoticonUnlocked(EmoticonInfoData unlocked, boolean newItem) {
        if (newItem) {
            // A new item goes to the end of the adapter's list, so with 4 entries it lands at
            // index 4 and that position is reported as inserted; a known item is found by ID and
            // redrawn in place, and nothing happens if it is absent.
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
     * Linear scan returning the index of the first entry with the given ID; for IDs [7, 9, 12], ID
     * 9 gives 1 and ID 5 gives ITEM_NOT_FOUND.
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

    public static class Null extends ChatBubblesListUIController {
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
