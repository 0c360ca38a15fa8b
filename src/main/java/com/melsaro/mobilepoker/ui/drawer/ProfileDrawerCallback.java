/*
 * Contract for the receiver of profile drawer updates: member profile, currency balances, player
 * level status and avatar changes, each pushed through its own method.
 */
package com.melsaro.mobilepoker.ui.drawer;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

import java.util.List;

/**
 * Extends Callback, so an implementation can be handled wherever a Callback is expected.
 */
public interface ProfileDrawerCallback extends Callback {

    /**
     * serverHttp, withdrawalRequireVerification and shouldShowVerifiedStatus are delivered together
     * with the profile data for the receiver to use.
     */
    void updateMemberProfile(MemberProfileMessageData memberProfileMessageData, String serverHttp, boolean withdrawalRequireVerification, boolean shouldShowVerifiedStatus);

    /**
     * Delivers every balance in one list, together with the default currency and the settings
     * data.
     */
    void updatePlayerBalance(List<CurrencyBalanceData> balances, CurrencyData defaultCurrency, SettingsData settingsData);

    /**
     * The rakeback flag and the rakeback level structures arrive together with the level status.
     */
    void updatePlayerLevelStatus(PlayerLevelStatusData data, boolean rakebackEnabled, List<RakebackLevelStructure> rakebackLevelStructures);

    /**
     * Carries the avatar upload result with the same serverHttp value that updateMemberProfile
     * receives.
     */
    void updateAvatarImage(AvatarUploadData data, String serverHttp);
}
