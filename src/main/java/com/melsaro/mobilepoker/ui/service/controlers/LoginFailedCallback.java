package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The server refused the login.
 */
public interface LoginFailedCallback extends Callback {
    void onLoginFailed(int errorId, String errorDescription);
}
