package com.melsaro.mobilepoker.ui.lobby.filters;

import com.melsaro.mobilepoker.ui.common.adapter.ExpandableRecyclerAdapter;

/**
 * One row of the filter list, either a category header or an option under one.
 */
public class FilterItem extends ExpandableRecyclerAdapter.ListItem {

    int filterNameId;
    boolean isSubHeaderEnabled;
    boolean isSubHeader;
    int filterValue;

    /**
     * Plain selectable option: not a sub-header and enabled.
     */
    public FilterItem(int filterNameId, int itemId, int filterValue, int subHeaderId) {
        this(filterNameId, itemId, filterValue, subHeaderId, false, true);
    }

    /**
     * A subHeaderId of -1 marks a top-level header. Any other value is the ItemId of the header
     * the option belongs to.
     */
    public FilterItem(int filterNameId, int itemId, int filterValue, int subHeaderId, boolean isSubHeader, boolean isSubHeaderEnabled) {
        // view type 9 is an expandable header, 1 a plain filter option
        super(subHeaderId == -1
                ? 9
                : 1, itemId, subHeaderId);
        this.filterNameId = filterNameId;
        this.filterValue = filterValue;
        this.isSubHeader = isSubHeader;
        this.isSubHeaderEnabled = isSubHeaderEnabled;
    }
}
