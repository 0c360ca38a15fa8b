package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Names the table where it is the user's turn; the name is shown in the notification.
 */
public class LocalNotificationPlayerTurnChangeData extends BaseObject implements Serializable {

    private int tableId;
    private String tableName;

    public LocalNotificationPlayerTurnChangeData(int tableId, String tableName) {
        this.tableId = tableId;
        this.tableName = tableName;
    }

    public int getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }
}
