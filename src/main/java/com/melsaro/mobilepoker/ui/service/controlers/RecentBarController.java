/*
 * Redraws the recent-tables bar from the store's recent-tables list. Local join, switch and leave
 * requests redraw it every time. A server message redraws it only when its type is one of the tile
 * events and at least one table is open. The handlers share no state beyond the store, which is
 * read fresh at each redraw.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableIdData;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.Arrays;
import java.util.List;

/**
 * The recent-tables bar of the lobby and the cashier: the open tables, redrawn when one opens,
 * closes or changes what its tile shows (the user's cards, fold, turn, sit-out, add-on).
 */
public class RecentBarController extends DefaultController<RecentTableBarCallback> {

    /**
     * ServerMsg codes that can change what a tile shows. List.contains boxes the int code and
     * compares by equals, so a code matches by value. A message type missing from this list never
     * redraws the bar through the server path.
     */
    private static final List<Integer> TILE_EVENTS = Arrays.asList(ServerMessageResponseType.INFO_TABLE,
            ServerMessageResponseType.HAND_START, ServerMessageResponseType.HAND_START_WITH_PLAYERS,
            ServerMessageResponseType.HAND_START_WITH_BALANCES, ServerMessageResponseType.SEND_CARD_HIDDEN,
            ServerMessageResponseType.SEND_ALL_CARDS_TO_PLAYER, ServerMessageResponseType.PLAYER_PRIVATE_DATA,
            ServerMessageResponseType.PLAYER_TURN_CHANGE, ServerMessageResponseType.FOLD,
            ServerMessageResponseType.PLAYER_TAKE_SEAT, ServerMessageResponseType.PLAYER_LEAVE,
            ServerMessageResponseType.PLAYER_STATUS, ServerMessageResponseType.ASK_PLAYER_ADD_ON,
            ServerMessageResponseType.GAME_END, ServerMessageResponseType.END_OF_HAND);

    private final PokerData pokerData;

    public RecentBarController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleJoinTable(LocalTableIdData data) {
        dispatchRecentBar();
    }

    @Override
    protected void handleSwitchTable(LocalTableIdData data) {
        dispatchRecentBar();
    }

    @Override
    protected void handleLeaveTable(LocalTableIdData data) {
        dispatchRecentBar();
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        // With no open table the bar has nothing to show, so tile events are skipped. Closing a
        // table redraws through handleLeaveTable instead.
        if (TILE_EVENTS.contains(serverMessageType) && !pokerData.getTableIds().isEmpty()) {
            dispatchRecentBar();
        }
    }

    private void dispatchRecentBar() {
        // The list is fetched inside the lambda, so each callback reads the store's state at
        // dispatch time rather than a list captured beforehand.
        dispatchData(c -> c.updateRecentBar(pokerData.getRecentTablesList()));
    }
}
