/*
 * Password change screen. Its extras carry an optional regex and description, built by
 * createChangePasswordBundle. A tap hides the keyboard, stops if there is no network, checks the
 * fields, disables the button and sends the request. The button is enabled again by the change
 * reply or by a password-mismatch error. A successful change shows its message through the error
 * path and then closes the screen.
 */
package com.melsaro.mobilepoker.ui.changePassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePasswordRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.ChangePasswordCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.regex.PatternSyntaxException;

/**
 * Changes the logged-in account's password with the server. The new password must match the
 * skin's rule (a regex, with its description shown), and its confirmation.
 */
public class ChangePasswordActivity extends StockActivity implements ChangePasswordCallback {
    /**
     * Keys under which createChangePasswordBundle stores the rule, and under which this screen
     * reads it back from the intent bundle.
     */
    private static final String REGEX = "change_password_regex";
    private static final String DESCRIPTION = "change_password_description";

    private PokerEditText oldPasswordEditText;
    private PokerEditText newPasswordEditText;
    private PokerEditText confirmPasswordEditText;
    private PokerButton changeButton;

    public static Bundle createChangePasswordBundle(String regex, String description) {
        Bundle bundle = new Bundle();
        bundle.putString(REGEX, regex);
        bundle.putString(DESCRIPTION, description);
        return bundle;
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        oldPasswordEditText = findViewById(R.id.oldPassword);
        newPasswordEditText = findViewById(R.id.newPassword);
        confirmPasswordEditText = findViewById(R.id.confirmNewPassword);
        changeButton = findViewById(R.id.changePasswordButton);
        changeButton.setOnClickListener(v -> changePassword());

        PokerTextView description = findViewById(R.id.changePasswordDescription);
        // With no bundle or no description, the text view is hidden instead of showing an empty
        // line.
        String descriptionText = getIntentBundle() != null ? getIntentBundle().getString(DESCRIPTION) : null;
        description.setText(descriptionText);
        description.setVisibility(TextUtils.isEmpty(descriptionText) ? View.GONE : View.VISIBLE);
    }

    private void changePassword() {
        AndroidUtil.hideSoftKeyboard(this);
        // Returns before any field is checked, so nothing is sent while the network is down.
        if (showNoNetworkDialogIfNeeded()) {
            return;
        }
        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        // The old password is only checked for being non-empty; the server judges whether it is
        // right.
        if (TextUtils.isEmpty(oldPassword)) {
            oldPasswordEditText.setError(getString(R.string.invalid_password));
            return;
        }
        // A new password that breaks the rule and one that differs from its confirmation both get
        // the same toast.
        if (!matchesRule(newPassword) || !newPassword.equals(confirmPasswordEditText.getText().toString())) {
            Toast.makeText(this, R.string.password_not_match_requirements, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled so a second tap cannot send another request while this one is pending.
        changeButton.setEnabled(false);
        sendMessage(ChangePasswordRequest.create(oldPassword, newPassword));
    }

    /**
     * With no regex, or with one that does not compile, any non-empty password passes. Otherwise
     * the whole password must match; for example, ".{8,}" refuses "abc".
     */
    private boolean matchesRule(String password) {
        String regex = getIntentBundle() != null ? getIntentBundle().getString(REGEX) : null;
        if (TextUtils.isEmpty(regex)) {
            return !password.isEmpty();
        }
        try {
            return password.matches(regex);
        } catch (PatternSyntaxException e) {
            return !password.isEmpty();
        }
    }

    @Override
    public void onPasswordChanged(boolean success) {
        changeButton.setEnabled(true);
        // The success or failure message goes through the same error handling used for server
        // errors.
        error(success ? ErrorType.CHANGE_PASSWORD_SUCCESS : ErrorType.CHANGE_PASSWORD_FAIL, null);
        if (success) {
            finish();
        }
    }

    @Override
    public void error(ErrorType errorType, ErrorData errorData) {
        super.error(errorType, errorData);
        // A wrong old password comes back as a server error instead of a change response.
        if (errorType == ErrorType.PASSWORD_MISMATCH && changeButton != null) {
            changeButton.setEnabled(true);
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.change_password_layout;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.change_password);
    }
}
