/*
 * Holds a table id and the typed password, both final; the password is kept exactly as given, with
 * no trimming or null check.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The password the user typed for a private table.
 */
public class LocalSetTablePasswordData extends BaseObject implements Serializable {

    private final int tableId;
    private final String password;

    public LocalSetTablePasswordData(int tableId, String password) {
        this.tableId = tableId;
        this.password = password;
    }

    public int getTableId() {
        return tableId;
    }

    public String getPassword() {
        return password;
    }
}
