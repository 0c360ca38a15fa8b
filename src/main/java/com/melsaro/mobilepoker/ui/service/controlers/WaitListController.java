/*
 * Notifies wait-list listeners when a waiting-player message arrives, passing the ring table
 * summary looked up by the message's table id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerWaitingData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class WaitListController extends DefaultController<WaitListCallback> {
    private final PokerData pokerData;

    public WaitListController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerWaitingData(PlayerWaitingData data) {
        RingSummariesData summariesData = pokerData.getRingSummaries(data.getTableId());

        // A table with no stored ring summary produces no callback at all, so listeners never
        // receive a null summary.
        if (summariesData == null) return;

        dispatchData(callback -> callback.onWaitingPlayerSeated(summariesData));
    }
}
