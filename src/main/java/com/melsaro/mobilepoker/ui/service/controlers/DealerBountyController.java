package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the active table on a ring bounty collected or awarded (ServerMsg BOUNTY_RING_COLLECT, BOUNTY_RING_AWARD); the table keeps no more state for it.
 */
public class DealerBountyController extends DefaultController<TableCallback> {

    private final PokerData pokerData;

    public DealerBountyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        if (serverMessageType == ServerMessageResponseType.BOUNTY_RING_COLLECT || serverMessageType == ServerMessageResponseType.BOUNTY_RING_AWARD) {
            int tableId = response.getData(JsonNode.class).path("IdTable").asInt();
            TableData table = pokerData.getTableData(tableId);
            if (table != null && tableId == pokerData.getActiveTableId()) {
                dispatchData(c -> c.updateTableInfoData(table));
            }
        }
    }
}
