package com.melsaro.mobilepoker.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData.NavigationItemType;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.retrofit.gamesettings.GameSettingsRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.AppReadyToLaunchCallback;
import com.melsaro.mobilepoker.ui.service.controlers.LoginFailedCallback;
import com.melsaro.mobilepoker.ui.service.controlers.NavigationCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound FlavorGameService against the stand-in game server; this test plays the screens'
 * part through the callbacks they register.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServiceTest implements AppReadyToLaunchCallback, AppIsReadyCallback, LoginFailedCallback, NavigationCallback {

    private AppHost host;
    private PokerData data;
    private PokerConnection connection;
    private SettingsData settings;
    private int appReady;
    private String loginFailed;
    private final List<NavigationItemType> navigations = new ArrayList<>();

    /** What the launcher does: wait for the remote configuration, ask for the game settings. */
    @Before
    public void launch() {
        host = new AppHost().start();
        data = host.service.getPokerData();
        connection = host.service.getPokerConnection();
        host.service.setCallback(this);
        host.waitUntil("game settings", () -> settings != null);
    }

    private void logIn(String user, String password) {
        host.service.sendRetrofitMessage(GameTokenApiRequest.getInstance(user, password, AndroidUtil.getAndroidClientName(),
                AndroidUtil.getAndroidDeviceName(), AndroidUtil.getAndroidDeviceId(host.app),
                data.getServerConfigData().getPlatformVersion(), data.getServerConfigData().getSkinName()));
    }

    private void logInToLobby() {
        logIn("alice", "alice123");
        host.waitUntil("app ready", () -> appReady == 1);
    }

    @Test
    public void fetchesConfigurationAndSettingsThenIsReadyToLaunch() {
        assertTrue(data.isAppReadyToLaunch());
        assertEquals(GameServerStandIn.HTTP_BASE, data.getServerConfigData().getServerHttp());
        assertEquals("Welcome to the card room.", settings.getWelcome());
        // The game settings keep what the remote configuration brought.
        assertEquals("dark", data.getSettings().getThemes().get(0).getName());
        assertEquals("http://127.0.0.1:18080/signup", data.getSettings().getSkinSettingsData().webSignUpUrl);
    }

    @Test
    public void tokenLoginConnectsAndFillsTheStoreWithTheLobby() {
        logInToLobby();
        assertTrue(connection.isUserLoggedIn());
        assertTrue(connection.isConnectionAlive());
        assertEquals(1001, data.getMemberProfile().getId());
        assertEquals(1, data.getDefaultCurrency().getId());
        assertEquals(250000, data.getCashCurrencyBalance(null).getValue());
        List<String> rings = new ArrayList<>();
        for (RingSummariesData ring : data.<RingSummariesData>getTableSummariesDataList(TableType.RING)) {
            rings.add(ring.getName());
        }
        assertEquals("[Oak, Birch, Rotation]", rings.toString());
        List<TournamentSummaries> tournaments = data.getTableSummariesDataList(TableType.TOURNAMENT);
        assertEquals(1, tournaments.size());
        assertEquals(1, data.getTableSummariesDataList(TableType.SIT_N_GO).size());
    }

    @Test
    public void wrongPasswordReachesLoginFailed() {
        logIn("alice", "wrong");
        host.waitUntil("login failed", () -> loginFailed != null);
        assertEquals(ErrorType.LOGIN_WRONG_PASSWORD.getValue() + " Wrong password", loginFailed);
        assertFalse(connection.isUserLoggedIn());
        assertEquals(0, appReady);
    }

    @Test
    public void lostConnectionReconnectsAndLogsInAgain() {
        logInToLobby();
        GameServerStandIn.dropConnections();
        host.waitUntil("connection lost", () -> !connection.isConnectionAlive());
        host.waitUntil("app ready again", 15000, () -> appReady == 2);
        assertTrue(connection.isUserLoggedIn());
        assertTrue(connection.isConnectionAlive());
        assertEquals(3, data.getTableSummariesDataList(TableType.RING).size());
    }

    @Test
    public void logOutClearsTheSession() {
        logInToLobby();
        host.service.sendLocalMessage(LocalLogoutRequest.create());
        host.waitUntil("sent to the launcher", () -> navigations.contains(NavigationItemType.LAUNCHER_ACTIVITY));
        assertFalse(connection.isUserLoggedIn());
        assertFalse(connection.isConnectionAlive());
        assertNull(connection.getCredentials().getToken());
        assertTrue(data.getDefaultCurrency().isInvalid());
        assertTrue(data.getTableSummariesDataList(TableType.RING).isEmpty());
        assertEquals(0, data.getMemberProfile().getId());
        // The configuration stays for the next login.
        assertTrue(data.isAppReadyToLaunch());
    }

    @Override
    public void onServerDataFetched(ServerConfigData config) {
        host.service.sendRetrofitMessage(GameSettingsRequest.getInstance(config.getSkinName(), "2.3.0.4"));
    }

    @Override
    public void onAppReadyToLaunch(SettingsData settingsData) {
        settings = settingsData;
    }

    @Override
    public void onAppReady() {
        appReady++;
    }

    @Override
    public void onLoginFailed(int errorId, String errorDescription) {
        loginFailed = errorId + " " + errorDescription;
    }

    @Override
    public void onUserInteraction(NavigationItemType navItemType, Bundle bundle) {
        navigations.add(navItemType);
    }
}
