/*
 * Wraps a table id into a local request of type LOCAL_SWITCH_TABLE, built only through the static
 * factory.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableIdData;

/**
 * Makes another of the user's open tables the active one.
 */
public class LocalSwitchTableRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int tableId) {
        return new LocalSwitchTableRequest(tableId);
    }

    private LocalSwitchTableRequest(int tableId) {
        // LocalTableIdData takes a second value, which is left null here; only the table id is
        // supplied.
        super(LocalRequestType.LOCAL_SWITCH_TABLE, new LocalTableIdData(tableId, null));
    }
}
