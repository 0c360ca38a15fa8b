package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.GetTablesMessageData;

/**
 * Asks for the lobby lists (TableSummaries, SitNGoSummaries, SpinNGoSummaries,
 * TournamentsSummaries) in a currency, optionally only the private tables.
 */
public class GetTablesRequest extends MessageRequest {

    private static final String TYPE = "GetTables";

    public static GetTablesRequest create(int currency) {
        return new GetTablesRequest(new GetTablesMessageData(currency));
    }

    public static GetTablesRequest create(int currency, boolean onlyPrivate) {
        return new GetTablesRequest(new GetTablesMessageData(currency, onlyPrivate));
    }

    private GetTablesRequest(Object data) {
        super(TYPE, data);
    }
}
