/*
 * Resets a forgotten password in two steps on one screen. The send button checks the network and a
 * non-empty email, then sends GetSecurityCodeRequest. If the response code is 0,
 * onGetSecurityCodeResponse swaps the email container for the security code layout. The change
 * button checks the password rules, then sends ResetPasswordWithSecurityCodeRequest built from the
 * still-filled email field, the code and the new password. If that response code is 0, the login
 * screen opens and this activity finishes.
 */
package com.melsaro.mobilepoker.ui.forgotPassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.GetSecurityCodeRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ResetPasswordWithSecurityCodeRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.service.controlers.ForgotPasswordCallback;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class ForgotPasswordActivity extends StockActivity implements ForgotPasswordCallback {

    /**
     * Inclusive lower bound: "abcd" (4 characters) is rejected and "abcde" (5) is accepted.
     */
    private static final int MIN_PASS_LENGTH = 5;

    private LinearLayout securityCodeLayout;
    private View emailContainer;
    private PokerEditText emailEditText;
    private PokerEditText securityCodeEditText;
    private PokerEditText passwordEditText;
    private PokerEditText confirmPasswordEditText;
    private PokerTextView forgotPassTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate, so the login check is already off when the base onCreate
        // runs.
        disableLoginCheck();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        forgotPassTitle = findViewById(R.id.forgotPassTitle);
        securityCodeLayout = findViewById(R.id.securityCodeLayout);
        emailEditText = findViewById(R.id.forgotPassEmail);
        securityCodeEditText = findViewById(R.id.securityCodeEditText);
        passwordEditText = findViewById(R.id.newPassword);
        confirmPasswordEditText = findViewById(R.id.confirmNewPassword);
        final PokerButton changePassButton = findViewById(R.id.confirmSecurityCodeButton);
        emailContainer = findViewById(R.id.forgotPasswordContainerEmail);

        // Password validation and the reset request live in changePassword.
        changePassButton.setOnClickListener(v -> changePassword());

        final PokerButton sendCodeButton = findViewById(R.id.forgotPassSearch);
        sendCodeButton.setOnClickListener(v -> {
            AndroidUtil.hideSoftKeyboard(ForgotPasswordActivity.this);

            // The send-code path shows a toast when there is no network, while changePassword
            // relies on showNoNetworkDialogIfNeeded instead.
            if (!AndroidUtil.isNetworkAvailable(ForgotPasswordActivity.this)) {
                Toast.makeText(ForgotPasswordActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                return;
            }

            // Only emptiness is checked here; the email format is not validated on the client.
            if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                Toast.makeText(ForgotPasswordActivity.this, R.string.enter_valid_email, Toast.LENGTH_SHORT).show();
                return;
            }

            // The result comes back through onGetSecurityCodeResponse.
            sendRetrofitMessage(GetSecurityCodeRequest.getInstance(emailEditText.getText().toString()));
        });
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.forgot_password_layout;
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    @Override
    public void onGetSecurityCodeResponse(ForgotPasswordResponse response) {
        // Code 0 means success. A null response, or one with no message, falls through to the
        // generic fallback toast.
        if (response != null && response.getCode() == 0) {
            // The email field is only hidden, so its text is still there when changePassword reads
            // it for the reset request.
            AndroidUtil.hideView(emailContainer);
            AndroidUtil.showView(securityCodeLayout);
            securityCodeEditText.requestFocus();
            forgotPassTitle.setText(R.string.check_email_and_verify_account);
        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            Toast.makeText(ForgotPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ForgotPasswordActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResetPasswordWithSecurityCodeResponse(ForgotPasswordResponse response) {
        if (response != null && response.getCode() == 0) {
            // finish() removes this screen, so going back from the login screen does not return to
            // a used reset form.
            startPokerActivity(PokerActivityCreator.create(ForgotPasswordActivity.this, LoginActivity.class));
            finish();
        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            Toast.makeText(ForgotPasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Any failure without a server message is reported as a wrong security code.
            Toast.makeText(ForgotPasswordActivity.this, getString(R.string.wrong_security_code), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.change_password);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    private void changePassword() {
        AndroidUtil.hideSoftKeyboard(ForgotPasswordActivity.this);

        if (showNoNetworkDialogIfNeeded()) {
            return;
        }

        final String password = passwordEditText.getText().toString();
        // Both rules share one toast: "abc12" confirmed as "abc12" passes, "abc1" fails on length,
        // and "abc12" with confirmation "abc13" fails on the match.
        final boolean isPasswordFilledCorrectly = !TextUtils.isEmpty(password) && password.length() >= MIN_PASS_LENGTH;
        final boolean passwordsMatch = password.equals(confirmPasswordEditText.getText().toString());

        if (!isPasswordFilledCorrectly || !passwordsMatch) {
            Toast.makeText(ForgotPasswordActivity.this, R.string.password_not_match_requirements, Toast.LENGTH_SHORT).show();
            return;
        }

        // The reset request carries the email from the hidden first step, the code typed in the
        // second step, and the new password.
        sendRetrofitMessage(ResetPasswordWithSecurityCodeRequest.getInstance(emailEditText.getText().toString(),
                securityCodeEditText.getText().toString(), password));
    }
}
