package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;

/**
 * The server asks for a new version of the app (ServerMsg REINSTALL).
 */
public class ReinstallController extends DefaultController<ReinstallCallback> {

    @Override
    protected void handleReinstall(AppUpdateData appUpdateData) {
        dispatchData(c -> c.onReinstall(appUpdateData.getUrl(), appUpdateData.isForce()));
    }
}
