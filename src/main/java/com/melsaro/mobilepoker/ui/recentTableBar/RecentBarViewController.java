/*
 * Drives a bar of recently used tables. Each entry shows either a preview of the player's cards
 * or, when there are no cards, the table name; tapping an entry switches to that table and opens
 * the poker table screen. The adapter is created in init, so init must come before
 * updateRecentTableBar, scrollToActiveTable and the move methods. Each update replaces the adapter
 * list, scrolls to the active entry and hides the bar when it is empty. Stepping to the next or
 * previous table reuses the click path and wraps around the list.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import android.content.Context;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;

import java.util.ArrayList;
import java.util.List;

public class RecentBarViewController {

    private final StockActivity stockActivity;
    /**
     * Sets what an empty bar does: GONE frees its space in the layout, while INVISIBLE keeps it.
     */
    private final boolean shouldBeGoneIfEmpty;
    private RecyclerView recyclerView;
    private ListRecyclerAdapter<RecentTablesData> recyclerAdapter;
    private final AbstractRecyclerViewBinder<RecentTablesData> viewBinder =
            new AbstractRecyclerViewBinder<RecentTablesData>() {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                             RecentTablesData recentTableData) {

                    // Only table previews are bound; header and empty holders keep the layout they
                    // were inflated with.
                    if (viewHolder instanceof RecentTableHolderFactory.ItemViewHolder) {
                        onBindRingTableItem((RecentTableHolderFactory.ItemViewHolder) viewHolder, recentTableData);
                    }
                }
            };

    public RecentBarViewController(boolean shouldBeGoneIfEmpty, StockActivity stockActivity) {
        this.shouldBeGoneIfEmpty = shouldBeGoneIfEmpty;
        this.stockActivity = stockActivity;
    }

    public void init(Context context, RecyclerView newRecyclerView) {
        recyclerAdapter = new ListRecyclerAdapter<>(
                new RecentTableHolderFactory(),
                viewBinder
        );
        recyclerView = newRecyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void onBindRingTableItem(RecentTableHolderFactory.ItemViewHolder holder, RecentTablesData data) {
        //================ Set image background ===========================
        final int backgroundImage = data.isActive() ? R.drawable.top_bar_preview_active : R.drawable.top_bar_preview_inactive;
        // Both badges show only on inactive tables. For example, an active table where it is the
        // player's turn shows no turn badge, and the turn badge is also hidden while sitting out.
        final boolean isAddOnNotificationVisible = data.isAddOnActive() && !data.isActive();
        final boolean isMyTurnNotificationVisible = !data.isActive() && data.isMyTurn() && !data.isSitOut();

        holder.backgroundImage.setBackground(ResourcesCompat.getDrawable(
                holder.backgroundImage.getContext().getResources(),
                backgroundImage,
                null)
        );
        //===============================================================

        holder.foldOverlay.setVisibility(data.isFold() ? View.VISIBLE : View.INVISIBLE);
        // Every visibility is set on each bind, in both directions, because recycled holders still
        // carry the state of the table they showed before.
        holder.myTurnNotification.setVisibility(isMyTurnNotificationVisible ? View.VISIBLE : View.INVISIBLE);
        holder.addOnNotification.setVisibility(isAddOnNotificationVisible ? View.VISIBLE : View.INVISIBLE);

        // Puts the seven card slots in display order so the loop below can match them to the card
        // data by index.
        List<CardView> cardViewList = new ArrayList<>();
        cardViewList.add(holder.card1);
        cardViewList.add(holder.card2);
        cardViewList.add(holder.card3);
        cardViewList.add(holder.card4);
        cardViewList.add(holder.card5);
        cardViewList.add(holder.card6);
        cardViewList.add(holder.card7);

        //================ Set cards =====================================
        if (data.getCardDatas() != null && data.getCardDatas().size() != 0) {
            holder.cardContainer.setVisibility(View.VISIBLE);
            holder.tableName.setVisibility(View.GONE);

            List<CardData> cardList = data.getCardDatas();

            // Walks all seven slots. With five cards, slots 0 to 4 show a card and slots 5 and 6
            // are hidden. A null entry also hides its slot, and cards beyond the seventh are never
            // shown.
            for (int i = 0; i < cardViewList.size(); i++) {
                if (i < cardList.size()) {
                    CardData card = cardList.get(i);
                    if (card != null) {
                        cardViewList.get(i).setVisibility(View.VISIBLE);
                        // Clears the faded flag on the CardData object itself before drawing, so
                        // the bar always draws these cards unfaded.
                        card.setFaded(false);
                        cardViewList.get(i).setCardDrawable("card_recent_bar_type", card);
                    } else {
                        cardViewList.get(i).setVisibility(View.GONE);
                    }
                } else {
                    cardViewList.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            holder.cardContainer.setVisibility(View.GONE);
            holder.tableName.setVisibility(View.VISIBLE);

            holder.tableName.setText(data.getTableName());
        }
        //===============================================================

        holder.container.setOnClickListener(v -> recentTableClicked(data));
    }

    /**
     * The local switch request is sent before the table activity starts, and both go through the
     * stored activity.
     */
    private void recentTableClicked(RecentTablesData data) {
        stockActivity.sendLocalMessage(LocalSwitchTableRequest.create(data.getTableId()));
        stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, PokerTableActivity.class));
    }

    private void moveToNextOrPreviousTable(boolean moveToNext) {
        int sizeOfRecentTable = recyclerAdapter.getList().size();
        // With one entry or none there is nothing to move to, and with no active entry there is no
        // starting point, so the method does nothing in these cases.
        if (sizeOfRecentTable > 1) {
            int currentActiveTableIndex = findActiveTableIndex();
            if (currentActiveTableIndex != -1) {
                int step = moveToNext ? 1 : -1;
                // Adding the size before the modulo keeps the dividend non-negative, since Java's
                // % keeps the sign. With 4 tables and active index 0, previous gives (0+4-1)%4 =
                // 3, the last table; next from index 3 gives (3+4+1)%4 = 0.
                int nextOrPreviousTableIndex =
                        (currentActiveTableIndex + recyclerAdapter.getList().size() + step) %
                                recyclerAdapter.getList().size();
                recentTableClicked(recyclerAdapter.getList().get(nextOrPreviousTableIndex));
            }
        }
    }

    public void moveToNextTable() {
        moveToNextOrPreviousTable(true);
    }

    public void moveToPreviousTable() {
        moveToNextOrPreviousTable(false);
    }

    /**
     * Returns the index of the first active entry, or -1 when none is active.
     */
    private int findActiveTableIndex() {
        for (int index = 0; index < recyclerAdapter.getList().size(); index++) {
            RecentTablesData tableData = recyclerAdapter.getList().get(index);
            if (tableData.isActive()) {
                return index;
            }
        }
        return -1;
    }

    public void scrollToActiveTable() {

        int activeTableIndex = findActiveTableIndex();
        if (activeTableIndex != -1) {
            recyclerView.scrollToPosition(activeTableIndex);
        }
    }

    /**
     * Scrolling after notify means the active index is looked up in the adapter's list after the
     * update.
     */
    public void updateRecentTableBar(List<RecentTablesData> recentTableBarData) {
        recyclerAdapter.notify(recentTableBarData);
        scrollToActiveTable();

        final int visibility;

        if (recentTableBarData.isEmpty()) {
            visibility = shouldBeGoneIfEmpty ? View.GONE : View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        recyclerView.setVisibility(visibility);
    }

    /**
     * Placeholder with no activity; it overrides every public method, so nothing reaches the null
     * activity or the adapter that init never creates here.
     */
    public static class Null extends RecentBarViewController {

        public Null() {
            super(true, null);
        }

        @Override
        public void init(Context context, RecyclerView newRecyclerView) {

        }

        @Override
        public void updateRecentTableBar(List<RecentTablesData> recentTableBarData) {

        }

        @Override
        public void scrollToActiveTable() {

        }

        @Override
        public void moveToNextTable() {

        }

        @Override
        public void moveToPreviousTable() {

        }
    }
}
