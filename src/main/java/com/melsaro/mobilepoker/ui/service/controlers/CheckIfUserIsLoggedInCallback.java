package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.LoginStatus;

/**
 * Login state, with the app update the server offers (the last argument is its download URL).
 */
public interface CheckIfUserIsLoggedInCallback extends Callback {
    void onCheckIfUserIsLoggedInResponse(LoginStatus loginStatus, boolean isBiometricEnabled, boolean isUpdated, boolean isForce, String url);
}
