/*
 * Shows one of two fixed message dialogs, chosen by tag, each with only an OK button that closes
 * it.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;

/**
 * The app's fixed message dialogs, each shown at most once at a time under its tag.
 */
public class AlertDialogFactory {
    public static final String NO_NETWORK_TAG = "no_network_dialog";
    public static final String REGISTRATION_SUCCESS_TAG = "registration_success_dialog";

    /**
     * Uses the registration message without the email-verification text.
     */
    public static void showDialog(Context context, String tag, FragmentManager fragmentManager) {
        showDialog(context, tag, fragmentManager, false);
    }

    /**
     * emailVerificationRequired picks the registration message that asks to confirm the email.
     */
    public static void showDialog(Context context, String tag, FragmentManager fragmentManager, boolean emailVerificationRequired) {
        // Skipped after the state is saved, where showing would fail, or while a dialog with this
        // tag is already present.
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder()
                .setNegativeBtnString(android.R.string.ok);
        if (NO_NETWORK_TAG.equals(tag)) {
            builder.setTitle(context.getString(R.string.no_network_title))
                    .setMessage(context.getString(R.string.no_network_dialog_message));
        } else if (REGISTRATION_SUCCESS_TAG.equals(tag)) {
            builder.setTitle(context.getString(R.string.registration_success_title))
                    .setMessage(context.getString(emailVerificationRequired
                            ? R.string.registration_success_verify_email : R.string.registration_success_message));
        } else {
            // An unknown tag shows nothing.
            return;
        }
        builder.build().show(fragmentManager, tag);
    }
}
