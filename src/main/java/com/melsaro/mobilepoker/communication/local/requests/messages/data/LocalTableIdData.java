package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * Names a table (or tournament) and its kind; the kind may be null where the id alone is enough.
 */
public class LocalTableIdData extends BaseObject implements Serializable {

    private int tableId;
    private TableType tableType;

    public LocalTableIdData(int tableId, TableType tableType) {
        this.tableId = tableId;
        this.tableType = tableType;
    }

    public int getTableId() {
        return tableId;
    }

    public TableType getTableType() {
        return tableType;
    }
}
