/*
 * Stores the emoticon allowance the server sends for each table, and tells screens only when it
 * concerns the active table.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * How many emoticons the user may still send at a table (ServerMsg EMOTICON_COUNT {"IdTable",
 * "Count"}).
 */
public class EmoticonCountController extends DefaultController<EmoticonCountCallback> {

    private final PokerData pokerData;

    public EmoticonCountController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        if (serverMessageType != ServerMessageResponseType.EMOTICON_COUNT) {
            return;
        }
        JsonNode data = response.getData(JsonNode.class);
        int tableId = data.path("IdTable").asInt();
        TableData table = pokerData.getTableData(tableId);
        // A count for a table the store does not hold is dropped without being stored.
        if (table == null) {
            return;
        }
        int count = data.path("Count").asInt();
        table.setEmoticonCount(count);
        // Counts for background tables are only kept on their TableData. For example, IdTable 7
        // arriving while table 3 is active updates table 7 and calls no screen.
        if (tableId == pokerData.getActiveTableId()) {
            dispatchData(c -> c.onEmoticonCount(count));
        }
    }
}
