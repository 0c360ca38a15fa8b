/*
 * Resolves the ring summary for a waiting-player message, then tells table listeners whether to
 * show an action button, hiding it when the table is already among the recent tables.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerWaitingData;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class WaitListTableController extends DefaultController<WaitListTableCallback> {
    private final PokerData pokerData;

    public WaitListTableController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerWaitingData(PlayerWaitingData data) {
        RingSummariesData summariesData = pokerData.getRingSummaries(data.getTableId());

        if (summariesData == null) return;

        boolean showActionButton = true;
        for (RecentTablesData recentTablesData : pokerData.getRecentTablesList()) {
            // Each pass records whether this recent table differs, and the first match sets false
            // and stops the loop. Recent ids 3 and 7 against summary id 7 end false, and an empty
            // recent list leaves true.
            showActionButton = !(recentTablesData.getTableId() == summariesData.getId());
            if (!showActionButton) break;
        }

        // The loop reassigns showActionButton, so the lambda needs this effectively final copy to
        // capture.
        boolean finalShowActionButton = showActionButton;
        dispatchData(callback -> callback.onWaitingPlayerSeated(summariesData, finalShowActionButton));
    }
}
