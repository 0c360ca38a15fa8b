/*
 * Relays each HTTP reply of the forgot-password flow unchanged to every registered
 * ForgotPasswordCallback. The security-code reply and the reset reply go to separate methods, so a
 * screen can tell the two steps apart.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;

/**
 * The two HTTP replies of the forgot-password screen.
 */
public class ForgotPasswordController extends DefaultController<ForgotPasswordCallback> {

    @Override
    protected void handleGetSecurityCode(ForgotPasswordResponse response) {
        dispatchData(c -> c.onGetSecurityCodeResponse(response));
    }

    @Override
    protected void handleResetPasswordWithSecurityCode(ForgotPasswordResponse response) {
        dispatchData(c -> c.onResetPasswordWithSecurityCodeResponse(response));
    }
}
