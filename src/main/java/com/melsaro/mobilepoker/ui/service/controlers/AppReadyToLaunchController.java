/*
 * Turns incoming skin-color, settings and server-config messages into listener notifications. Skin
 * colors and settings both lead to one readiness check against the shared PokerData, so listeners
 * hear about launch only once that store says it is ready.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class AppReadyToLaunchController extends DefaultController<AppReadyToLaunchCallback> {

    private final PokerData pokerData;

    public AppReadyToLaunchController(PokerData data) {
        pokerData = data;
    }

    @Override
    protected void handleSkinColors(SkinColorsData colors) {
        dispatchAppReadyToLaunch();
    }

    @Override
    protected void handleSettings(SettingsData settings) {
        dispatchAppReadyToLaunch();
    }

    @Override
    protected void handleServerConfigData(ServerConfigData serverConfigData, boolean websocketAddressChanged) {
        // When the websocket address has changed, the fetched-config notification is not sent.
        if (!websocketAddressChanged) {
            dispatchData(appReadyToLaunchCallback -> appReadyToLaunchCallback.onServerDataFetched(serverConfigData));
        }
    }

    private void dispatchAppReadyToLaunch() {
        // PokerData decides readiness, not the message that arrived, so either of the two handlers
        // may be the one that fires the launch.
        if (pokerData.isAppReadyToLaunch()) {
            dispatchData(appReadyToLaunchCallback -> {
                appReadyToLaunchCallback.onAppReadyToLaunch(pokerData.getSettings());
            });
        }
    }
}
