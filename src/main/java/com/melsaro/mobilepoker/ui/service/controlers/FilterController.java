/*
 * Answers lobby filter requests from the store. A page asking for filters and a filter update both
 * send the stored filters of the named table type to each FilterCallback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The lobby's filters of a table type, when a page asks for them and after each change.
 */
public class FilterController extends DefaultController<FilterCallback> {

    private final PokerData pokerData;

    public FilterController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleGetFilters(LocalFetchTablesData data) {
        // A request with no table type gets the ring filters.
        TableType tableType = data.getTableType() != null ? data.getTableType() : TableType.RING;
        dispatchData(c -> c.onFilterChanged(pokerData.getFilters(tableType), false));
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilter) {
        // visibilityChanged is false here too, so neither path reports a change in which filters
        // are shown.
        dispatchData(c -> c.onFilterChanged(pokerData.getFilters(localUpdateFilter.getTableType()), false));
    }
}
