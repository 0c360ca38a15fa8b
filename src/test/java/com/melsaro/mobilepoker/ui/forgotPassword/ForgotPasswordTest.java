/*
 * Tests password reset from the login screen's link. An e-mail asks GameServerStandIn for a
 * security code; that code with a new password is submitted, and success returns to login, where
 * the new password logs in. The second test checks that an empty e-mail, a too-short password and
 * a wrong code are each refused. requestCode starts from the launcher every time, so a test can
 * call it more than once.
 */
package com.melsaro.mobilepoker.ui.forgotPassword;

import static com.melsaro.mobilepoker.AppHost.click;
import static com.melsaro.mobilepoker.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.stockUI.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private static final String EMAIL = "alice@example.com";

    private final AppHost host = new AppHost().start();

    @Test
    public void anEmailGetsACodeAndTheCodeWithANewPasswordResetsIt() {
        ForgotPasswordActivity forgot = requestCode(EMAIL);
        // Reads the code that GameServerStandIn issued for the address, so the test can type it
        // in.
        setNewPassword(forgot, GameServerStandIn.securityCode(EMAIL), "secret1");
        LoginActivity login = host.follow(forgot, LoginActivity.class);
        type(login, R.id.input_user_name, "alice");
        type(login, R.id.input_password, "secret1");
        click(login, R.id.btn_login);
        assertNotNull(host.follow(login, LobbyActivity.class));
    }

    @Test
    public void anEmptyEmailAWrongCodeAndAShortPasswordAreRefused() {
        ForgotPasswordActivity forgot = requestCode("");
        // No wait precedes this check, so the empty e-mail must be refused on the device; no code
        // is issued for the address.
        assertEquals(forgot.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        assertNull(GameServerStandIn.securityCode(EMAIL));

        forgot = requestCode(EMAIL);
        // "abc" fails the password requirements before the code is checked, so this toast also
        // shows without a wait.
        setNewPassword(forgot, GameServerStandIn.securityCode(EMAIL), "abc");
        assertEquals(forgot.getString(R.string.password_not_match_requirements), ShadowToast.getTextOfLatestToast());
        setNewPassword(forgot, "wrong", "secret1");
        // A wrong code goes to the server, and its refusal text appears as a toast after a wait.
        host.waitUntil("the refusal", () -> "Wrong security code".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal no further screen, such as login, may have been started.
        assertNull(org.robolectric.Shadows.shadowOf(forgot).getNextStartedActivity());
    }

    /** From the login screen's link; waits for the code step unless the e-mail is empty. */
    private ForgotPasswordActivity requestCode(String email) {
        LoginActivity login = host.follow(host.launch(LauncherActivity.class), LoginActivity.class);
        click(login, R.id.link_forgot_password);
        ForgotPasswordActivity forgot = host.follow(login, ForgotPasswordActivity.class);
        type(forgot, R.id.forgotPassEmail, email);
        click(forgot, R.id.forgotPassSearch);
        // For an empty e-mail the code step never shows, so waiting for it would time out.
        if (!email.isEmpty()) {
            host.waitUntil("the security code step", () -> forgot.findViewById(R.id.securityCodeLayout).getVisibility() == View.VISIBLE);
        }
        return forgot;
    }

    /**
     * Both password fields get the same value, so a mismatch is never what is being tested.
     */
    private static void setNewPassword(ForgotPasswordActivity forgot, String code, String password) {
        type(forgot, R.id.securityCodeEditText, code);
        type(forgot, R.id.newPassword, password);
        type(forgot, R.id.confirmNewPassword, password);
        click(forgot, R.id.confirmSecurityCodeButton);
    }
}
