/*
 * Keeps the filter drawer in step with the lobby page that is showing. init wires the adapter into
 * the recycler view and must run before updateFiltersType or onDrawerClose, because both use that
 * adapter. updateFiltersType takes the Filters for the page from the caller's shared map, creating
 * it on the page's first visit, and hands it to the adapter. Header rows toggle their option rows
 * open or shut. An option row writes its value into that Filters, refreshes its header, folds the
 * group and sends the Filters to the service. Null overrides init, updateFiltersType and
 * onDrawerClose to do nothing.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.model.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ExpandableRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.Map;

/**
 * The filter drawer: one expandable group per category of the current page's filters. Picking an
 * option stores it in that page's Filters and sends them to the service, which re-filters the
 * lists.
 */
public class FiltersUIController {
    private StockActivity activity;
    private LobbyFilterSettings lobbyFilterSettings;
    private boolean shouldHavePlayNow;
    /**
     * This map is keyed by TableType value and belongs to the caller. Filters created here are put
     * into it, so each page keeps its choices between visits.
     */
    private Map<Integer, Filters> filtersMap;
    private TableType tableType;
    /**
     * These are the Filters of the current page; onOptionSelected changes this object in place
     * before sending it.
     */
    private Filters filters;
    private FiltersRecyclerAdapter adapter;

    /**
     * One binder serves both row kinds and dispatches on the holder class; a holder of any other
     * class is left unbound.
     */
    private final AbstractRecyclerViewBinder<FilterItem> viewBinder = new AbstractRecyclerViewBinder<FilterItem>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, FilterItem item) {
            if (holder instanceof FilterHolderFactory.ExpandableFilterItemViewHolder) {
                onBindHeader((FilterHolderFactory.ExpandableFilterItemViewHolder) holder, item);
            } else if (holder instanceof FilterHolderFactory.FilterItemViewHolder) {
                onBindOption((FilterHolderFactory.FilterItemViewHolder) holder, item);
            }
        }
    };

    public void init(StockActivity activity, LobbyFilterSettings lobbyFilterSettings, boolean shouldHavePlayNow,
                     Map<Integer, Filters> filtersMap, TableType tableType) {
        this.activity = activity;
        this.lobbyFilterSettings = lobbyFilterSettings;
        this.shouldHavePlayNow = shouldHavePlayNow;
        this.filtersMap = filtersMap;
        adapter = new FiltersRecyclerAdapter(new FilterHolderFactory(), viewBinder);
        RecyclerView recyclerView = activity.findViewById(R.id.filters_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // This runs last so that the adapter it uses already exists.
        updateFiltersType(tableType);
    }

    public void updateFiltersType(TableType tableType) {
        // No page yet (pager not laid out): the ring filters are shown.
        this.tableType = tableType != null ? tableType : TableType.RING;
        filters = filtersMap.get(this.tableType.getValue());
        // On a page's first visit its Filters start from the constructor's defaults for that type
        // and are stored for later visits.
        if (filters == null) {
            filters = new Filters(this.tableType);
            filtersMap.put(this.tableType.getValue(), filters);
        }
        // Ring and play now are flagged together only when play now is enabled. For example, with
        // play now on, the SIT_N_GO page gives false and the RING page gives true.
        boolean isPlayNowAndRingPage = shouldHavePlayNow
                && (this.tableType == TableType.RING || this.tableType == TableType.PLAY_NOW);
        adapter.updateTypeAndFilters(filters, isPlayNowAndRingPage, lobbyFilterSettings);
    }

    public void onDrawerClose() {
        // Folding every group here means the drawer always reopens with all groups shut.
        adapter.collapseAll();
    }

    private void onBindHeader(FilterHolderFactory.ExpandableFilterItemViewHolder holder, FilterItem item) {
        holder.filterName.setText(item.filterNameId);
        // A header looks up the name of its current value with its own ItemId as the category,
        // while an option row uses its ItemParentId.
        holder.filterValue.setText(Filters.getResIdForFilterValue(item.filterValue, item.ItemId));
        // The rotation is set on every bind because a recycled view keeps the rotation of the row
        // it last showed; 180 degrees marks an open group.
        holder.filterExpandIcon.setRotation(isExpanded(holder.getAdapterPosition()) ? 180f : 0f);
        holder.filterItemContainer.setOnClickListener(v -> {
            // The position is read again at click time because rows may have moved since this
            // holder was bound.
            int position = holder.getAdapterPosition();
            // A true result from toggleItems is taken to mean the group is now open, so the arrow
            // turns open.
            if (adapter.toggleItems(position, true)) {
                ExpandableRecyclerAdapter.openArrow(holder.filterExpandIcon);
            } else {
                ExpandableRecyclerAdapter.closeArrow(holder.filterExpandIcon);
            }
        });
    }

    /**
     * A header counts as open when the row right after it is a visible row that is not a header.
     * For example, if header 2 is followed by a visible option at 3, it is open; if row 3 is
     * another header, is hidden or is missing, it is shut.
     */
    private boolean isExpanded(int position) {
        FilterItem next = adapter.getItem(position + 1);
        return next != null && next.ItemType != RecyclerItemType.EXPANDABLE_ITEM && next.visible;
    }

    private void onBindOption(FilterHolderFactory.FilterItemViewHolder holder, FilterItem item) {
        holder.filterValue.setText(Filters.getResIdForFilterValue(item.filterValue, item.ItemParentId));
        FilterItem header = adapter.getParentItem(item.ItemParentId);
        // An option is marked selected when its value equals the current value held by its header.
        holder.filterValue.setSelected(header != null && header.filterValue == item.filterValue);
        // A group label only names the options under it.
        boolean selectable = !item.isSubHeader || item.isSubHeaderEnabled;
        holder.filterValue.setEnabled(selectable);
        // Passing null clears any click listener left over from a recycled row, so a disabled
        // sub-header does nothing when tapped.
        holder.itemView.setOnClickListener(selectable ? v -> onOptionSelected(item) : null);
    }

    private void onOptionSelected(FilterItem item) {
        // Only these five categories change the Filters. Any other parent id still refreshes the
        // header and sends the message. For privacy, only the value 1 shows private tables.
        switch (item.ItemParentId) {
            case Filters.LIMIT_ID:
                filters.setLimit(item.filterValue);
                break;
            case Filters.SPEED_ID:
                filters.setSpeed(item.filterValue);
                break;
            case Filters.STAKE_ID:
                filters.setStake(item.filterValue);
                break;
            case Filters.PRIVACY_ID:
                filters.setShowPrivate(item.filterValue == 1);
                break;
            case Filters.VARIANT_ID:
                filters.setVariant(item.filterValue);
                break;
        }
        // The header is refreshed and its group folded before the message is sent, so the drawer
        // already shows the new value.
        FilterItem header = adapter.getParentItem(item.ItemParentId);
        int headerPosition = adapter.getPositionForItem(header);
        adapter.updateItem(headerPosition, filters, header);
        adapter.collapseItems(headerPosition);
        activity.sendLocalMessage(LocalUpdateFilterRequest.create(filters, tableType));
    }

    /**
     * No-op variant used until the service connects.
     */
    public static class Null extends FiltersUIController {
        @Override
        public void init(StockActivity activity, LobbyFilterSettings lobbyFilterSettings, boolean shouldHavePlayNow,
                         Map<Integer, Filters> filtersMap, TableType tableType) {
        }

        @Override
        public void updateFiltersType(TableType tableType) {
        }

        @Override
        public void onDrawerClose() {
        }
    }
}
