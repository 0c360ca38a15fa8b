/*
 * Robolectric tests of what the running service gives every screen, driven through AppHost against
 * GameServerStandIn. Each test gets its own started host, and most go from the launcher through
 * login to the lobby with logIn(). The server side is steered with GameServerStandIn calls, and
 * each test waits for the app's reaction with host.waitUntil. Dialogs are found by their fragment
 * tag in the lobby's FragmentManager, so a tag must match the one the app shows the dialog under.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import static com.melsaro.mobilepoker.AppHost.click;
import static com.melsaro.mobilepoker.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** What every screen gets from the running service: its notification, connection state, popups and logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with its own host and
     * service, already started before the test body runs.
     */
    private final AppHost host = new AppHost().start();

    @Test
    public void theForegroundNotificationsKillActionQuitsTheApp() {
        // The service has posted its foreground notification by the time start() returns; the test
        // reads its first action as the kill action.
        Notification notification = shadowOf(host.service).getLastForegroundNotification();
        assertNotNull(notification);
        LoginActivity login = host.follow(host.launch(LauncherActivity.class), LoginActivity.class);
        // The PendingIntent's saved intent goes straight to onStartCommand, as the system would
        // deliver it when the action is tapped.
        Intent kill = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        host.service.onStartCommand(kill, 0, 1);
        host.waitUntil("the screen closed", login::isFinishing);
        host.waitUntil("the service stopped", () -> shadowOf(host.service).isStoppedBySelf());
    }

    @Test
    public void aLostConnectionShowsConnectingUntilTheServiceReconnects() {
        LobbyActivity lobby = logIn();
        String connecting = AlertDialogFragment.IndeterminateDialogType.CONNECTION.name();
        // Recorded as it happens: the reconnect may be over within one run of the looper.
        AtomicBoolean shown = new AtomicBoolean();
        // This is registered before the drop so that an attach of the connection dialog is seen
        // even if it is removed again before waitUntil looks; false leaves child fragment managers
        // out.
        lobby.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                // compareAndSet(false, …) latches: once true, the expected false no longer
                // matches, so a later fragment with another tag cannot reset it.
                shown.compareAndSet(false, connecting.equals(f.getTag()));
            }
        }, false);
        GameServerStandIn.dropConnections();
        // Both conditions are needed: seeing the dialog shows the loss was noticed, and its
        // absence shows the reconnect finished.
        host.waitUntil("the connecting dialog shown and gone", () -> shown.get() && fragment(lobby, connecting) == null);
        assertTrue(host.service.getPokerConnection().isConnectionAlive());
        // Logged in again on the new socket: what the server tells its users reaches the lobby.
        GameServerStandIn.sendToAll(1403, "{\"Title\":\"News\",\"Message\":\"Back again\"}");
        host.waitUntil("the message dialog", () -> fragment(lobby, "MessageInfoDialog") != null);
    }

    @Test
    public void aBroadcastAndAQuestionFromTheServerShowTheirDialogsAndAnUnknownErrorIsPassedOver() {
        LobbyActivity lobby = logIn();
        // The unknown error is sent first, so the broadcast's dialog showing afterwards shows the
        // error did not stop the session's message handling.
        GameServerStandIn.sendToAll(1300, "{\"ErrorCode\":4242,\"ErrorText\":\"Not one the app knows\"}");
        GameServerStandIn.sendToAll(1403, "{\"Title\":\"News\",\"Message\":\"Final table at eight\"}");
        host.waitUntil("the message dialog", () -> fragment(lobby, "MessageInfoDialog") != null);
        assertEquals("Final table at eight", dialogText(lobby, "MessageInfoDialog"));
        // The question's text must reach the AskQuestionDialog's message view unchanged.
        GameServerStandIn.sendToAll(90, "{\"Title\":\"Survey\",\"Question\":\"Are you enjoying the game?\"}");
        host.waitUntil("the question dialog", () -> fragment(lobby, "AskQuestionDialog") != null);
        assertEquals("Are you enjoying the game?", dialogText(lobby, "AskQuestionDialog"));
    }

    @Test
    public void theLogoutDialogSendsTheAppBackToTheLauncher() {
        LobbyActivity lobby = logIn();
        click(lobby, R.id.navigation_item_logout);
        host.waitUntil("the logout dialog", () -> fragment(lobby, "LogoutDialog") != null);
        ((DialogFragment) fragment(lobby, "LogoutDialog")).requireDialog().findViewById(R.id.dialog_positive_button).performClick();
        // AND-ing with the mask drops any other flags on the intent, and the equality then
        // requires both bits to be set.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, host.follow(lobby, LauncherActivity.class).getIntent().getFlags() & newTask);
        // The session is gone with its socket, token and data; the configuration stays for the next login.
        PokerConnection connection = host.service.getPokerConnection();
        PokerData data = host.service.getPokerData();
        // Both must be false: no login left and no live socket.
        assertFalse(connection.isUserLoggedIn() || connection.isConnectionAlive());
        assertNull(connection.getCredentials().getToken());
        assertTrue(data.getTableSummariesDataList(TableType.RING).isEmpty());
        assertEquals(0, data.getMemberProfile().getId());
        // The configuration is kept, so a new login can start without loading it again.
        assertTrue(data.isAppReadyToLaunch());
    }

    /**
     * The launcher forwards to login; the credentials are typed as a user would and the lobby is
     * awaited.
     */
    private LobbyActivity logIn() {
        LoginActivity login = host.follow(host.launch(LauncherActivity.class), LoginActivity.class);
        type(login, R.id.input_user_name, "alice");
        type(login, R.id.input_password, "alice123");
        click(login, R.id.btn_login);
        return host.follow(login, LobbyActivity.class);
    }

    /**
     * Returns Object because callers only test it for null or cast it themselves.
     */
    private static Object fragment(LobbyActivity lobby, String tag) {
        return lobby.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * requireDialog throws IllegalStateException if the dialog does not exist yet, so callers wait
     * for the fragment before reading its text.
     */
    private static String dialogText(LobbyActivity lobby, String tag) {
        return ((TextView) ((DialogFragment) fragment(lobby, tag)).requireDialog().findViewById(R.id.dialog_message)).getText().toString();
    }
}
