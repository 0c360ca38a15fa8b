/*
 * One row of the expandable filter list, either a category header or an option under one. The
 * parent ListItem gets a view type chosen from subHeaderId, and the filter fields are left
 * package-visible so FiltersRecyclerAdapter can rewrite filterValue in place.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.melsaro.mobilepoker.ui.common.adapter.ExpandableRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;

public class FilterItem extends ExpandableRecyclerAdapter.ListItem {

    int filterNameId;
    boolean isSubHeaderEnabled;
    boolean isSubHeader;
    int filterValue;

    public FilterItem(int filterNameId, int itemId, int filterValue, int subHeaderId) {
        // A plain option row is not a sub header and is enabled.
        this(filterNameId, itemId, filterValue, subHeaderId, false, true);
    }

    /**
     * A subHeaderId of NO_PARENT marks a top-level header. Any other value is the ItemId of the header
     * the option belongs to.
     */
    public FilterItem(int filterNameId, int itemId, int filterValue, int subHeaderId, boolean isSubHeader, boolean isSubHeaderEnabled) {
        // Any category ID given as subHeaderId gives ITEM. For example, Filters.VARIANT_ID (4)
        // makes an option row, while NO_PARENT makes an expandable header.
        super(subHeaderId == ExpandableRecyclerAdapter.NO_PARENT
                ? RecyclerItemType.EXPANDABLE_ITEM
                : RecyclerItemType.ITEM, itemId, subHeaderId);
        this.filterNameId = filterNameId;
        this.filterValue = filterValue;
        this.isSubHeader = isSubHeader;
        this.isSubHeaderEnabled = isSubHeaderEnabled;
    }
}
