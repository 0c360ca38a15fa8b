/*
 * Builds a LOCAL_JOIN_TABLE request whose data is a LocalTableIdData holding both the table id and
 * its TableType.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableIdData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks to open (join) a table from the lobby.
 */
public class LocalJoinTableRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int tableId, TableType tableType) {
        return new LocalJoinTableRequest(tableId, tableType);
    }

    private LocalJoinTableRequest(int tableId, TableType tableType) {
        // Shares its payload class with LocalOpenTableDetailsRequest; only the request type tells
        // the controllers to join rather than show details.
        super(LocalRequestType.LOCAL_JOIN_TABLE, new LocalTableIdData(tableId, tableType));
    }
}
