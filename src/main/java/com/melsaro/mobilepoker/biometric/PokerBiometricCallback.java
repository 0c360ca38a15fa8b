/*
 * Reports how one biometric prompt ended: success, user cancel, or error text.
 */
package com.melsaro.mobilepoker.biometric;

public interface PokerBiometricCallback {
    void biometricsSuccessful();

    void biometricsCanceledByUser();

    void biometricsError(String error);
}
