package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the active table on the card replacing of draw games (ServerMsg REPLACE_CARDS_PERIOD_OVER, PLAYER_TURN_CARDS_RETURN_CHANGE); the table keeps no more state for it.
 */
public class TripleDrawTableController extends DefaultController<TableCallback> {

    private final PokerData pokerData;

    public TripleDrawTableController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        if (serverMessageType == ServerMessageResponseType.REPLACE_CARDS_PERIOD_OVER || serverMessageType == ServerMessageResponseType.PLAYER_TURN_CARDS_RETURN_CHANGE) {
            int tableId = response.getData(JsonNode.class).path("IdTable").asInt();
            TableData table = pokerData.getTableData(tableId);
            if (table != null && tableId == pokerData.getActiveTableId()) {
                dispatchData(c -> c.updateTableInfoData(table));
            }
        }
    }
}
