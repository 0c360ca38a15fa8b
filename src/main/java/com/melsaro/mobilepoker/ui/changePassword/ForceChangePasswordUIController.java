/*
 * Starts the change-password screen at most once per controller instance, passing it the pattern
 * and description that the lobby drawer settings give for a new password.
 */
package com.melsaro.mobilepoker.ui.changePassword;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Opens the password change when the server requires one, once per screen that asks.
 */
public class ForceChangePasswordUIController {
    /**
     * Set on the first call and never cleared, so later requests to the same controller are
     * ignored.
     */
    private boolean started = false;

    public void forceChangePassword(StockActivity activity, SettingsData settings) {
        if (started) {
            return;
        }
        started = true;
        LobbyDrawerSettings drawerSettings = settings.getLobbyDrawerSettings();
        activity.startPokerActivity(PokerActivityCreator.create(activity, ChangePasswordActivity.class,
                ChangePasswordActivity.createChangePasswordBundle(drawerSettings.getChangePasswordRegex(),
                        drawerSettings.getChangePasswordDescription())));
    }
}
