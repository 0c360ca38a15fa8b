package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Carries the lobby filters of one table type to the service, which stores them and refreshes the
 * lists.
 */
public class LocalUpdateFilterRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(Filters filters, TableType tableType) {
        return new LocalUpdateFilterRequest(filters, tableType);
    }

    private LocalUpdateFilterRequest(Filters filters, TableType tableType) {
        super(LocalRequestType.LOCAL_UPDATE_FILTER_MESSAGE, new LocalUpdateFilterData(filters, tableType));
    }
}
