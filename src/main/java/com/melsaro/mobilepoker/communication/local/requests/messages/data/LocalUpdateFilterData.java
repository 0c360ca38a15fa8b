/*
 * Pairs a Filters object with the TableType it applies to, so one request updates the filters of a
 * single table type only.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * Carries the lobby filters the user set for one table type.
 */
public class LocalUpdateFilterData extends BaseObject implements Serializable {

    /**
     * Kept by reference, so changes made to this Filters object after construction are seen by
     * whoever reads the payload.
     */
    private Filters filters;
    private TableType tableType;

    public LocalUpdateFilterData(Filters filters, TableType tableType) {
        this.filters = filters;
        this.tableType = tableType;
    }

    public Filters getFilters() {
        return filters;
    }

    public TableType getTableType() {
        return tableType;
    }
}
