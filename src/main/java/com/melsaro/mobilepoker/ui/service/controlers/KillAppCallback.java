package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The app is being closed; screens finish.
 */
public interface KillAppCallback extends Callback {
    void onKillApplication();
}
