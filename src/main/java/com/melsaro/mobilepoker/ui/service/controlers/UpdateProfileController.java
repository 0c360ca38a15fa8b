/*
 * Forwards each incoming member profile message to profile listeners, pairing it with the HTTP
 * server address read from the server configuration stored in PokerData at dispatch time.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class UpdateProfileController extends DefaultController<UpdateProfileCallback> {
    private final PokerData pokerData;

    public UpdateProfileController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData data) {
        dispatchData(callback -> callback.onProfileUpdated(data, pokerData.getServerConfigData().getServerHttp()));
    }
}
