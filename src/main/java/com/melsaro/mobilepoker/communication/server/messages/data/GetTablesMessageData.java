/*
 * Request payload naming the currency whose tables are wanted, with optional filters serialized
 * under "Filters".
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class GetTablesMessageData {

    @JsonProperty("Currency")
    int currency;

    @JsonProperty("Filters")
    Filters filters;

    /**
     * Leaves filters null.
     */
    public GetTablesMessageData(int currency) {
        this.currency = currency;
    }

    /**
     * Filters start from TableType.ALL, and only the private-table flag is taken from the
     * argument.
     */
    public GetTablesMessageData(int currency, boolean onlyPrivate) {
        this.currency = currency;
        filters = new Filters(TableType.ALL);
        filters.setShowPrivate(onlyPrivate);
    }
}
