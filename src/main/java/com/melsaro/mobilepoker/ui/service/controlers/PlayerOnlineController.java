package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;

/**
 * How many players are online, for the lobby's status bar.
 */
public class PlayerOnlineController extends DefaultController<PlayerOnlineCallback> {

    @Override
    protected void handleStatsPlayerOnline(StatsPlayerOnlineData data) {
        dispatchData(c -> c.playerOnline(data));
    }
}
