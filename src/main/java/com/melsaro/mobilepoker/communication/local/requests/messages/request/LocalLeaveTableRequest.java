/*
 * Builds a LOCAL_LEAVE_TABLE request; only the table id is given, so the LocalTableIdData it
 * carries has a null TableType.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableIdData;

/**
 * Leaves a table the user has confirmed to leave.
 */
public class LocalLeaveTableRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int tableId) {
        return new LocalLeaveTableRequest(tableId);
    }

    private LocalLeaveTableRequest(int tableId) {
        // Receivers cannot rely on getTableType here; for example create(12) gives tableId 12 and
        // tableType null.
        super(LocalRequestType.LOCAL_LEAVE_TABLE, new LocalTableIdData(tableId, null));
    }
}
