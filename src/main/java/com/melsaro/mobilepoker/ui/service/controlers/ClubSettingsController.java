/*
 * Keeps the club screens in step with the store. Each settings update rebuilds the club bundle
 * from the store's settings and sends it with the server's HTTP address. A referral reply whose
 * Result equals AccountSetReferralController.LEFT first clears the club in the store, then tells
 * the screens which club was left.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.ui.joinclub.ClubController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The player's club as the settings name it, and leaving it.
 */
public class ClubSettingsController extends DefaultController<ClubSettingsCallback> {

    private final PokerData pokerData;

    public ClubSettingsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSettings(SettingsData settings) {
        dispatchData(c -> c.onClubSettingsChanged(ClubController.createClubBundleFromSettings(pokerData.getSettings()),
                pokerData.getServerConfigData().getServerHttp()));
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        if (serverMessageType == ServerMessageResponseType.ACCOUNT_SET_REFERRAL_RESPONSE
                && response.getData(JsonNode.class).path("Result").asInt() == AccountSetReferralController.LEFT) {
            // The store is updated before the callbacks run, so a screen that reads the store from
            // onLeave does so after onLeaveFromClub.
            pokerData.onLeaveFromClub();
            String clubId = response.getData(JsonNode.class).path("ClubId").asText();
            dispatchData(c -> c.onLeave(clubId));
        }
    }
}
