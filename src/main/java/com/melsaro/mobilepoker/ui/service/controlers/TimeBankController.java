package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the active table on the time bank (ServerMsg TIME_BANK_STATUS, TIME_BANK_USING); the table keeps no more state for it.
 */
public class TimeBankController extends DefaultController<TableCallback> {

    private final PokerData pokerData;

    public TimeBankController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        if (serverMessageType == ServerMessageResponseType.TIME_BANK_STATUS || serverMessageType == ServerMessageResponseType.TIME_BANK_USING) {
            int tableId = response.getData(JsonNode.class).path("IdTable").asInt();
            TableData table = pokerData.getTableData(tableId);
            if (table != null && tableId == pokerData.getActiveTableId()) {
                dispatchData(c -> c.updateTableInfoData(table));
            }
        }
    }
}
