/*
 * Immutable payload naming the table type to fetch tables for; LocalFetchTablesRequest builds it,
 * and a null table type is stored as given.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

public class LocalFetchTablesData extends BaseObject implements Serializable {

    private TableType tableType;

    public LocalFetchTablesData(TableType tableType) {
        this.tableType = tableType;
    }

    public TableType getTableType() {
        return tableType;
    }
}
