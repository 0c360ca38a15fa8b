/*
 * Turns the table screen's back and home actions into navigation or a leave. The active table from
 * the store picks the branch. Home, or no active table, clears the active id and finishes the
 * screen. A user with a seat at the active table gets the leave-table dialog. Otherwise a leave
 * request for that table goes back through the local request handler, which routes it like any
 * other local request.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData.NavigationItemType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Back and home at the table. Back asks a seated player to confirm leaving and lets an onlooker
 * leave at once; home goes to the lobby and keeps the table open.
 */
public class PerformUserActionController extends DefaultController<NavigationCallback> {

    private final PokerData pokerData;
    private final LocalRequestHandler localRequestHandler;
    private final MessageSender<MessageRequest> messageSender;

    public PerformUserActionController(PokerData pokerData, LocalRequestHandler localRequestHandler,
                                       MessageSender<MessageRequest> messageSender) {
        this.pokerData = pokerData;
        this.localRequestHandler = localRequestHandler;
        this.messageSender = messageSender;
    }

    @Override
    protected void handleUserPerformAction(LocalUserInteractionPerformActionData data) {
        TableData table = pokerData.getActiveTable();
        // The null check must stay in this first condition, because the later branches call
        // methods on table.
        if (data.getPerformActionType() == LocalUserInteractionPerformActionData.PerformActionType.GO_HOME || table == null) {
            pokerData.removeActiveTableId();
            dispatchData(c -> c.onUserInteraction(NavigationItemType.FINISH_ACTIVITY, null));
        } else if (table.getMyData() != null) {
            dispatchData(c -> c.onUserInteraction(NavigationItemType.SHOW_LEAVE_TABLE_DIALOG, null));
        } else {
            // The leave request names the table id explicitly. It does not rely on the active id,
            // which this branch leaves unchanged.
            localRequestHandler.handleRequest(LocalLeaveTableRequest.create(table.getTableInformation().getId()));
        }
    }
}
