/*
 * Feeds the profile drawer from server messages, pairing each message with context from PokerData.
 * Profile and avatar updates carry the server HTTP address from the server config. Balance updates
 * send the whole balance list with the default currency and settings, and level updates send the
 * default currency's level status with the rakeback settings.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.drawer.ProfileDrawerCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class LobbyController extends DefaultController<ProfileDrawerCallback> {

    private final PokerData pokerData;

    public LobbyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData data) {
        // The profile payload is passed through as received, together with two
        // verification-related settings.
        dispatchData(profileDrawerCallback -> profileDrawerCallback
                .updateMemberProfile(data, pokerData.getServerConfigData().getServerHttp(),
                        pokerData.getSettings().isWithdrawalRequireVerification(),
                        pokerData.getSettings().shouldShowVerifiedStatus()));
    }

    @Override
    protected void handleAvatarUpload(AvatarUploadData data) {
        dispatchData(profileDrawerCallback -> profileDrawerCallback
                .updateAvatarImage(data, pokerData.getServerConfigData().getServerHttp()));
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        // The balance payload is ignored, and the full cached balance list from PokerData is sent
        // instead.
        dispatchData(profileDrawerCallback ->
                profileDrawerCallback.updatePlayerBalance(pokerData.getCurrencyBalanceList(),
                    pokerData.getDefaultCurrency(),
                    pokerData.getSettings()));
    }

    @Override
    protected void handlePlayerLevelStatus(PlayerLevelStatusData data) {
        // The level payload is ignored, and the status is read again for the default currency.
        dispatchData(profileDrawerCallback -> profileDrawerCallback
                .updatePlayerLevelStatus(pokerData.getPlayerLevelStatusForCurrency(pokerData.getDefaultCurrency().getId()),
                        pokerData.getSettings().isRakebackEnabled(),
                        pokerData.getRakebackLevelStructures()));
    }
}
