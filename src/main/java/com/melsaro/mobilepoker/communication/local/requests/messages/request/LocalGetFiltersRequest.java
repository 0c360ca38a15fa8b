/*
 * Builds a LOCAL_GET_FILTERS_MESSAGE request for one table type; the request object has no field
 * for an answer, so any reply arrives some other way.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks for the lobby filters of a table type; the type travels in LocalFetchTablesData.
 */
public class LocalGetFiltersRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(TableType tableType) {
        return new LocalGetFiltersRequest(tableType);
    }

    /**
     * Only the table type is passed on; there is no table id, unlike LocalJoinTableRequest or
     * LocalOpenTableDetailsRequest.
     */
    private LocalGetFiltersRequest(TableType tableType) {
        super(LocalRequestType.LOCAL_GET_FILTERS_MESSAGE, new LocalFetchTablesData(tableType));
    }
}
