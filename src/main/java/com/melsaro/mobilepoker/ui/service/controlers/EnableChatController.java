/*
 * Tells the chat screens about the active table at two moments. After the user joins, switches or
 * leaves a table, each callback gets onTableChanged; after each INFO_TABLE server message, it gets
 * enableChat. Both pass the table, the member profile and the chat flag from the store's settings.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableIdData;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The table chat follows the active table: its history when the table changes, and whether the
 * user may chat once the table's state is known.
 */
public class EnableChatController extends DefaultController<EnableChatCallback> {

    private final PokerData pokerData;

    public EnableChatController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleJoinTable(LocalTableIdData data) {
        tableChanged();
    }

    @Override
    protected void handleSwitchTable(LocalTableIdData data) {
        tableChanged();
    }

    @Override
    protected void handleLeaveTable(LocalTableIdData data) {
        // After a leave, the callbacks get whatever table the store now reports as active; if it
        // reports none, nothing is sent.
        tableChanged();
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        // The INFO_TABLE message is not matched against a table id, so an info message for any
        // table re-sends the active table's chat state.
        TableData table = pokerData.getActiveTable();
        if (serverMessageType == ServerMessageResponseType.INFO_TABLE && table != null) {
            dispatchData(c -> c.enableChat(table, pokerData.getMemberProfile(), pokerData.getSettings().isChatEnabled()));
        }
    }

    private void tableChanged() {
        TableData table = pokerData.getActiveTable();
        if (table != null) {
            dispatchData(c -> c.onTableChanged(table, pokerData.getMemberProfile(), pokerData.getSettings().isChatEnabled()));
        }
    }
}
