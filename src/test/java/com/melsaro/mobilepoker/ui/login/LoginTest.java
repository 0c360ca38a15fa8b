/*
 * Robolectric tests of the login screen, each reached from LauncherActivity on an AppHost that is
 * started for the test instance. The tests type credentials, press login and check the outcome:
 * the lobby is reached, an error toast or field error appears, remembered or biometric credentials
 * are used, an update is offered, a language is stored, or the sign-up page loads. Settings the
 * login screen depends on are put into GameServerStandIn before openLogin. Tests that need a
 * second login first log out through the service. The helpers logIn, logOut, message and
 * authenticating wrap the repeated steps and lookups.
 */
package com.melsaro.mobilepoker.ui.login;

import static com.melsaro.mobilepoker.AppHost.click;
import static com.melsaro.mobilepoker.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.stockUI.LauncherActivity;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Started when JUnit builds the test instance, so each test method gets its own running host.
     */
    private final AppHost host = new AppHost().start();

    @Test
    public void goodAccountReachesTheLobby() {
        LoginActivity login = openLogin();
        logIn(login, "alice", "alice123");
        // Success means a started LobbyActivity that host.follow can pick up.
        assertNotNull(host.follow(login, LobbyActivity.class));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndTheButtonComesBack() {
        LoginActivity login = openLogin();
        logIn(login, "alice", "nope");
        // The error comes back as a toast holding the wrong_password string. The test waits
        // because the server answers asynchronously.
        host.waitUntil("the login error", () -> login.getString(R.string.wrong_password).equals(ShadowToast.getTextOfLatestToast()));
        host.waitUntil("the login button back", () -> login.findViewById(R.id.btn_login).isEnabled());
        // No authenticating dialog is left behind, and no other screen was started.
        assertNull(authenticating(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyUserNameOrPasswordIsRefusedBeforeSending() {
        LoginActivity login = openLogin();
        // With an empty user name, the field gets an error and nothing is sent.
        logIn(login, "", "alice123");
        assertNotNull(((EditText) login.findViewById(R.id.input_user_name)).getError());
        logIn(login, "alice", "");
        assertNotNull(((EditText) login.findViewById(R.id.input_password)).getError());
        // Neither attempt showed the authenticating dialog, and the button stays enabled because
        // no request was made.
        assertNull(authenticating(login));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void rememberMeFillsThePasswordNextTimeAndUntickingForgetsIt() {
        // Remember me is ticked before the first login, so its credentials are saved.
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.remember_me)).setChecked(true);
        logIn(login, "alice", "alice123");
        host.follow(login, LobbyActivity.class);
        // Logs out, so the next openLogin starts fresh.
        logOut();

        login = openLogin();
        CheckBox rememberMe = login.findViewById(R.id.remember_me);
        assertEquals("alice", ((EditText) login.findViewById(R.id.input_user_name)).getText().toString());
        assertEquals("alice123", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
        assertTrue(rememberMe.isChecked());
        // Unticking alone is enough: with no login in between, the next open shows an empty
        // password and an unticked box.
        rememberMe.setChecked(false);

        login = openLogin();
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
        assertFalse(((CheckBox) login.findViewById(R.id.remember_me)).isChecked());
    }

    @Test
    public void whereTheDeviceSupportsItBiometricsLogInWithTheSavedPassword() {
        // Biometrics need both this skin setting and a device that reports it can authenticate.
        GameServerStandIn.setWorld("/skinSettings/useBiometrics", "true");
        ((ShadowBiometricManager) Shadow.extract(host.app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        LoginActivity login = openLogin();
        logIn(login, "alice", "alice123");
        host.follow(login, LobbyActivity.class);
        logOut();

        LoginActivity again = openLogin();
        // While biometrics are in use, the remember-me box is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.remember_me).getVisibility());
        host.waitUntil("the biometric prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // A successful prompt logs in with the password saved by the first login.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        host.follow(again, LobbyActivity.class);
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndLoginStaysOpen() {
        // A newer app version on the server brings an update offer tagged LoginActivity_version.
        GameServerStandIn.setWorld("/appUpdate/appVersion", "2030005");
        LoginActivity login = openLogin();
        DialogFragment offer = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("LoginActivity_version");
        // The optional offer can be cancelled; its negative button dismisses it and login works as
        // usual.
        assertTrue(offer.isCancelable());
        ((AlertDialog) offer.requireDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        logIn(login, "alice", "alice123");
        host.follow(login, LobbyActivity.class);
    }

    @Test
    public void aForcedUpdateBlocksLoginUntilItIsInstalled() {
        // force makes the offer non-cancelable, and url names the package to fetch.
        GameServerStandIn.setWorld("/appUpdate", "{\"appVersion\":2030005,\"force\":true,\"url\":\"http://127.0.0.1:18080/app/poker.apk\"}");
        LoginActivity login = openLogin();
        DialogFragment offer = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("LoginActivity_version");
        // The neutral button starts the update, which leads to a dialog showing
        // install_update_message.
        assertFalse(offer.isCancelable());
        ((AlertDialog) offer.requireDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        host.waitUntil("the install offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && login.getString(R.string.install_update_message).equals(message((AlertDialog) ShadowDialog.getLatestDialog())));
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();

        logIn(login, "alice", "alice123");
        // Idling the main looper lets any queued login work run, so the null check shows login was
        // blocked rather than just late.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(authenticating(login));
        // The install button starts an activity for the APK MIME type.
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(login).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void serverDefaultLanguageIsStoredAndTheUsersChoiceKept() {
        GameServerStandIn.setWorld("/skinSettings/languages", "[{\"code\":\"en\",\"name\":\"English\"},{\"code\":\"fr\",\"name\":\"Francais\"}]");
        LoginActivity login = openLogin();
        // With two server languages and no choice made yet, the first one, en, is stored as the
        // default.
        assertEquals("en", LanguageController.Preferences.getLanguageCode(login, null));
        Spinner languages = login.findViewById(R.id.language_spinner);
        languages.setSelection(1);
        // Spinner selection callbacks are posted to the main looper, so it must idle before the
        // choice is stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", LanguageController.Preferences.getLanguageCode(login, null));

        // Reopening keeps the user's fr choice instead of going back to the server default, and
        // the spinner shows index 1.
        login = openLogin();
        assertEquals("fr", LanguageController.Preferences.getLanguageCode(login, null));
        assertEquals(1, ((Spinner) login.findViewById(R.id.language_spinner)).getSelectedItemPosition());
    }

    @Test
    public void signUpOpensTheSettingsPageInTheWebView() {
        LoginActivity login = openLogin();
        click(login, R.id.btn_sign_up);
        SignUpWebActivity signUp = host.follow(login, SignUpWebActivity.class);
        WebView page = signUp.findViewById(R.id.webView);
        // The sign-up page is loaded in the WebView, and mixed content is never allowed.
        assertEquals("http://127.0.0.1:18080/signup", shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
    }

    private LoginActivity openLogin() {
        // The launcher forwards to the login screen, which host.follow returns.
        return host.follow(host.launch(LauncherActivity.class), LoginActivity.class);
    }

    /** The screens left running go to the launcher; a test goes on from a fresh start. */
    private void logOut() {
        host.service.sendLocalMessage(LocalLogoutRequest.create());
        // Waits for the connection to report that the user is logged out, since the request goes
        // through the service.
        host.waitUntil("logged out", () -> !host.service.getPokerConnection().isUserLoggedIn());
        // Clears the intents started during logout, so later follow and getNextStartedActivity
        // calls see only new ones.
        shadowOf(host.app).clearNextStartedActivities();
    }

    private static String message(AlertDialog dialog) {
        // Reads the platform message view of an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void logIn(LoginActivity login, String user, String password) {
        // Types both fields, even empty values, and then presses login.
        type(login, R.id.input_user_name, user);
        type(login, R.id.input_password, password);
        click(login, R.id.btn_login);
    }

    private static Object authenticating(LoginActivity login) {
        // The progress dialog is tagged with the AUTHENTICATING enum name; null means no login
        // request is showing progress.
        return login.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.IndeterminateDialogType.AUTHENTICATING.name());
    }
}
