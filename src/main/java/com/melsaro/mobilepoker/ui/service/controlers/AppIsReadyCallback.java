package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The server has sent everything the lobby needs (APP_READY_TO_USE).
 */
public interface AppIsReadyCallback extends Callback {
    void onAppReady();
}
