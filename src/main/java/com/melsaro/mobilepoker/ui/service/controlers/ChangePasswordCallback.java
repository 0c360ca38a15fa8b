/*
 * Receives whether the server accepted an account password change.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

public interface ChangePasswordCallback extends Callback {
    void onPasswordChanged(boolean success);
}
