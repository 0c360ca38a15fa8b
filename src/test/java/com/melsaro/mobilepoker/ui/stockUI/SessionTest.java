package com.melsaro.mobilepoker.ui.stockUI;

import static com.melsaro.mobilepoker.AppHost.click;
import static com.melsaro.mobilepoker.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What every screen gets from the running service: its notification, connection state, popups and logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final AppHost host = new AppHost().start();

    @Test
    public void theForegroundNotificationsKillActionQuitsTheApp() {
        Notification notification = shadowOf(host.service).getLastForegroundNotification();
        assertNotNull(notification);
        LoginActivity login = host.follow(host.launch(LauncherActivity.class), LoginActivity.class);
        Intent kill = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        host.service.onStartCommand(kill, 0, 1);
        host.waitUntil("the screen closed", login::isFinishing);
        host.waitUntil("the service stopped", () -> shadowOf(host.service).isStoppedBySelf());
    }

    @Test
    public void aLostConnectionShowsConnectingUntilTheServiceReconnects() {
        LobbyActivity lobby = logIn();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        host.service.setCallback((com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback) (t, d) -> System.out.println("ERR " + System.currentTimeMillis() + " " + t + " saved=" + lobby.getSupportFragmentManager().isStateSaved() + " " + lobby.getSupportFragmentManager().getFragments() + " finishing=" + lobby.isFinishing() + " " + lobby.getLifecycle().getCurrentState()));
        System.out.println("DROP " + System.currentTimeMillis());
        GameServerStandIn.dropConnections();
        System.out.println("DROPPED " + System.currentTimeMillis());
        host.waitUntil("the connecting dialog", () -> fragment(lobby, AlertDialogFragment.IndeterminateDialogType.CONNECTION.name()) != null);
        host.waitUntil("the connecting dialog gone", () -> fragment(lobby, AlertDialogFragment.IndeterminateDialogType.CONNECTION.name()) == null);
    }

    @Test
    public void aBroadcastAndAQuestionFromTheServerShowTheirDialogs() {
        LobbyActivity lobby = logIn();
        GameServerStandIn.sendToAll(1403, "{\"Title\":\"News\",\"Message\":\"Final table at eight\"}");
        host.waitUntil("the message dialog", () -> fragment(lobby, "MessageInfoDialog") != null);
        assertEquals("Final table at eight", dialogText(lobby, "MessageInfoDialog"));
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
        host.follow(lobby, LauncherActivity.class);
    }

    private LobbyActivity logIn() {
        LoginActivity login = host.follow(host.launch(LauncherActivity.class), LoginActivity.class);
        type(login, R.id.input_user_name, "alice");
        type(login, R.id.input_password, "alice123");
        click(login, R.id.btn_login);
        return host.follow(login, LobbyActivity.class);
    }

    private static Object fragment(LobbyActivity lobby, String tag) {
        return lobby.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String dialogText(LobbyActivity lobby, String tag) {
        return ((TextView) ((DialogFragment) fragment(lobby, tag)).requireDialog().findViewById(R.id.dialog_message)).getText().toString();
    }
}
