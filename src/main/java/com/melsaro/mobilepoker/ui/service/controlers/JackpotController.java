/*
 * Forwards a JACKPOT_WON server message to the registered jackpot callbacks, together with the
 * currency of the table where it was won, so the amount can be shown in that table's money or
 * chips. Every other server message type passes through untouched.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.JackpotCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Jackpot info and wins are kept by the store (PokerDataController); a win at one of the user's
 * tables is shown by the table screen.
 */
public class JackpotController extends DefaultController<JackpotCallback> {

    private final PokerData pokerData;

    public JackpotController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        if (serverMessageType != ServerMessageResponseType.JACKPOT_WON) {
            return;
        }
        JackpotWonData jackpotWonData = response.getData(JackpotWonData.class);
        // A payload that did not decode, or a table id the store does not hold, gives null here.
        // Such a win is then dropped without any dispatch.
        TableData table = jackpotWonData != null ? pokerData.getTableData(jackpotWonData.getTableId()) : null;
        if (table != null) {
            // The currency comes from the store's TableData, not from the message.
            dispatchData(c -> c.onJackpotWon(jackpotWonData, table.getCurrencyData()));
        }
    }
}
