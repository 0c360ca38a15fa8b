/*
 * Callback for the online-player statistics that PlayerOnlineController forwards unchanged.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;

public interface PlayerOnlineCallback extends Callback {
    void playerOnline(StatsPlayerOnlineData playerOnline);
}
