/*
 * Tests password change through the real login flow, in two cases. First, a forced-change flag set
 * in the server's world state makes the change screen open straight from the lobby, and the new
 * password then logs in after a logout. Second, a wrong old password entered from the drawer is
 * refused with a toast while the screen stays open. logIn walks from the launcher to login to the
 * lobby by following each started activity.
 */
package com.melsaro.mobilepoker.ui.changePassword;

import static com.melsaro.mobilepoker.AppHost.click;
import static com.melsaro.mobilepoker.AppHost.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.stockUI.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private final AppHost host = new AppHost().start();

    @Test
    public void aForcedChangeOpensFromTheLobbyAndChangesThePassword() {
        // Set before logIn, so the profile the lobby receives carries the flag.
        GameServerStandIn.setWorld("/accounts/0/profile/ForceChangePassword", "true");
        LobbyActivity lobby = logIn("alice123");
        ChangePasswordActivity change = host.follow(lobby, ChangePasswordActivity.class);
        changePassword(change, "alice123", "newpass1");
        // A successful change is judged by the change screen finishing.
        host.waitUntil("the change screen closed", change::isFinishing);

        // Logs out through the local service message and waits until the connection reports no
        // user, so the next login starts from a logged-out session.
        host.service.sendLocalMessage(LocalLogoutRequest.create());
        host.waitUntil("logged out", () -> !host.service.getPokerConnection().isUserLoggedIn());
        // The screens left running went to the launcher; the new login is followed from a fresh start.
        shadowOf(host.app).clearNextStartedActivities();
        // Reaches the lobby only if the new password was accepted.
        logIn("newpass1");
    }

    @Test
    public void fromItsScreenAWrongOldPasswordIsRefused() {
        LobbyActivity lobby = logIn("alice123");
        click(lobby, R.id.navigation_item_change_password);
        ChangePasswordActivity change = host.follow(lobby, ChangePasswordActivity.class);
        changePassword(change, "wrong", "newpass1");
        // Waits for the toast, then for the button to be re-enabled, and only then checks that the
        // screen did not finish.
        host.waitUntil("the refusal", () -> change.getString(R.string.wrong_password).equals(ShadowToast.getTextOfLatestToast()));
        host.waitUntil("the button back", () -> change.findViewById(R.id.changePasswordButton).isEnabled());
        assertFalse(change.isFinishing());
    }

    private LobbyActivity logIn(String password) {
        // follow takes the screen that starts the next activity and returns that activity.
        LoginActivity login = host.follow(host.launch(LauncherActivity.class), LoginActivity.class);
        type(login, R.id.input_user_name, "alice");
        type(login, R.id.input_password, password);
        click(login, R.id.btn_login);
        LobbyActivity lobby = host.follow(login, LobbyActivity.class);
        assertNotNull(lobby);
        return lobby;
    }

    private static void changePassword(ChangePasswordActivity change, String oldPassword, String newPassword) {
        type(change, R.id.oldPassword, oldPassword);
        type(change, R.id.newPassword, newPassword);
        // The confirmation repeats the new password, so only the old password decides the outcome.
        type(change, R.id.confirmNewPassword, newPassword);
        click(change, R.id.changePasswordButton);
    }
}
