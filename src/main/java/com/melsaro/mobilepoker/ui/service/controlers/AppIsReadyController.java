package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The server finished the login sequence (ServerMsg APP_READY_TO_USE): the login screen goes on.
 */
public class AppIsReadyController extends DefaultController<AppIsReadyCallback> {

    @Override
    protected void handleAppReadyToUse() {
        dispatchData(AppIsReadyCallback::onAppReady);
    }
}
