/*
 * Listener contract through which a controller reports that the app is ready to launch, with the
 * current settings, and that server configuration was fetched.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;

public interface AppReadyToLaunchCallback extends Callback {
    void onAppReadyToLaunch(SettingsData settingsData);

    void onServerDataFetched(ServerConfigData config);
}
