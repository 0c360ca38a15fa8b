/*
 * Wraps one androidx BiometricPrompt so a screen can check for strong biometrics, show the prompt
 * and get the outcome through PokerBiometricCallback. init must run before showBiometricDialog,
 * which does nothing while the prompt is null. onDestroy cancels any running prompt and drops it,
 * so a later show does nothing until init runs again.
 */
package com.melsaro.mobilepoker.biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.R;

/**
 * Login by fingerprint or face (androidx.biometric): a success lets the saved password be used.
 */
public class PokerBiometricManager {
    /**
     * Used both by isSupported and by the prompt, so the check and the prompt ask for the same
     * authenticators.
     */
    private static final int AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_STRONG;

    private BiometricPrompt biometricPrompt;

    public void init(FragmentActivity activity, PokerBiometricCallback callback) {
        // Callbacks run on the activity's main-thread executor, so the callback methods may touch
        // views directly.
        biometricPrompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        callback.biometricsSuccessful();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Pressing the negative "use password" button or dismissing the prompt
                        // counts as a cancel, not an error; any other code passes only its message
                        // text on.
                        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                            callback.biometricsCanceledByUser();
                        } else {
                            callback.biometricsError(String.valueOf(errString));
                        }
                    }
                });
    }

    public boolean isSupported(Context context) {
        return BiometricManager.from(context).canAuthenticate(AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public void showBiometricDialog(FragmentActivity activity) {
        if (biometricPrompt == null) {
            return;
        }
        biometricPrompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_title))
                .setNegativeButtonText(activity.getString(R.string.biometric_use_password))
                .setAllowedAuthenticators(AUTHENTICATORS)
                .build());
    }

    public void cancel() {
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
    }

    public void onDestroy() {
        cancel();
        biometricPrompt = null;
    }
}
