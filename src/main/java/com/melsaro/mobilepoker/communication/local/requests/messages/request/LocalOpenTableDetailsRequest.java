/*
 * Builds a LOCAL_OPEN_TABLE_DETAILS request with the table id and TableType in LocalTableIdData,
 * the same payload class LocalJoinTableRequest uses.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableIdData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks to open the details of a tournament (or other table) from the lobby.
 */
public class LocalOpenTableDetailsRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int tableId, TableType tableType) {
        return new LocalOpenTableDetailsRequest(tableId, tableType);
    }

    private LocalOpenTableDetailsRequest(int tableId, TableType tableType) {
        // Unlike LocalLeaveTableRequest, a TableType is passed here, though a null one is not
        // rejected.
        super(LocalRequestType.LOCAL_OPEN_TABLE_DETAILS, new LocalTableIdData(tableId, tableType));
    }
}
