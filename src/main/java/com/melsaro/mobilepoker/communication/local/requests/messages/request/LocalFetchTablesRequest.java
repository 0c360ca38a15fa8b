/*
 * Builds a LOCAL_FETCH_TABLES request that carries the wanted table type inside a
 * LocalFetchTablesData payload. Callers go through create, which returns the base
 * LocalMessageRequest type. The private constructor ties the request type to the payload it
 * builds.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class LocalFetchTablesRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(TableType tableType) {
        return new LocalFetchTablesRequest(LocalRequestType.LOCAL_FETCH_TABLES, tableType);
    }

    private LocalFetchTablesRequest(LocalRequestType localRequestType, TableType tableType) {
        super(localRequestType, new LocalFetchTablesData(tableType));
    }
}
