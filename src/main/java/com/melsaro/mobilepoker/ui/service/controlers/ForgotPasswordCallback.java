/*
 * The first method gets the reply to requesting a security code; the second gets the reply to
 * resetting the password with that code.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;

/**
 * Replies to the two password-reset steps.
 */
public interface ForgotPasswordCallback extends Callback {
    void onGetSecurityCodeResponse(ForgotPasswordResponse response);

    void onResetPasswordWithSecurityCodeResponse(ForgotPasswordResponse response);
}
