/*
 * Entry screen that waits for the game service and server settings, then hands off to login.
 * initActivityViews starts the service in the foreground. When the service connection is reported,
 * the activity starts login at once if PokerData says the app is ready, or else requests game
 * settings for the configured skin. onServerDataFetched and onAppReadyToLaunch continue that chain
 * from callbacks. Before opening LoginActivity, startLogin applies the received settings: default
 * language, button colours, theme enablement and checksums. A no-network dialog and the
 * wait-for-server controller handle the failure paths.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.gamesettings.GameSettingsRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.theme.FileManager;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.service.controlers.AppReadyToLaunchCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.io.File;

public class LauncherActivity extends StockActivity implements GameServiceConnection.GameServiceConnectionListener, ErrorCallback, AppReadyToLaunchCallback {

    /**
     * SharedPreferences file for the launcher-logo flag, so the logo choice from the last settings
     * is shown on the next launch before new settings arrive.
     */
    private static final String PREFS_NAME = "launcher_prefs";
    private static final String LAUNCHER_LOGO = "launcher_logo";
    /**
     * Created only when onStart finds no network and stays null otherwise, hence the null checks
     * before each dismiss.
     */
    private AlertDialog networkDialog;
    private final WaitForServerController waitForServerController = new WaitForServerController();
    /**
     * Stops login or the lobby from being opened twice, since startLogin is reachable from both
     * onGameServiceConnected and onAppReadyToLaunch.
     */
    private boolean appStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableLoginCheck();

        appStarted = false;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Checked on every start. The dialog cannot be cancelled, and its OK button asks the
        // service to kill the app.
        if (!AndroidUtil.isNetworkAvailable(this)) {
            createNoNetworkDialog(this).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        waitForServerController.stop();
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.launcher_activity;
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        Drawable background = getResources().getDrawable(R.drawable.sign_up_bg);
        findViewById(android.R.id.content).setBackground(background);

        // Uses the flag saved by a previous startLogin; on a first run it defaults to hidden.
        int visibility = getShowLauncherLogo() ? View.VISIBLE : View.GONE;
        findViewById(R.id.launcher_logo).setVisibility(visibility);

        // Started as a foreground service, so it keeps running apart from any binding this
        // activity makes.
        ContextCompat.startForegroundService(this, new Intent(this, FlavorGameService.class));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // The controller's callback shows the server error only when the no-network dialog is not
        // on screen, so the user sees one message at a time.
        waitForServerController.start(() -> {
            if (networkDialog == null || !networkDialog.isShowing())
                waitForServerController.showError(LauncherActivity.this);
        });
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // The dialog is dismissed only if the network has come back since it was shown.
        if (AndroidUtil.isNetworkAvailable(this) && networkDialog != null) {
            networkDialog.dismiss();
        }

        // Ready-to-launch data means settings are already present, so login starts at once.
        // Otherwise settings are requested only when the server config has a non-empty HTTP
        // address.
        if (pokerData.isAppReadyToLaunch()) {
            startLogin(pokerData.getSettings());
        } else if (!TextUtils.isEmpty(pokerData.getServerConfigData().getServerHttp())){
            sendGameSettingsRequest(pokerData.getServerConfigData().getSkinName());
        }
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {

    }

    /**
     * Continues the chain when the server config arrives after the connection, by requesting
     * settings for that skin.
     */
    @Override
    public void onServerDataFetched(ServerConfigData data) {
        sendGameSettingsRequest(data.getSkinName());
    }

    @Override
    public void onAppReadyToLaunch(SettingsData data) {
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
        startLogin(data);
    }

    @Override
    protected void onLoggedIn() {
        // Marks the app as started so that a later startLogin returns early instead of opening
        // login over the lobby.
        appStarted = true;
        startPokerActivity(PokerActivityCreator.create(this, LobbyActivity.class));
    }

    private void sendGameSettingsRequest(String skinName) {
        sendRetrofitMessage(GameSettingsRequest.getInstance(skinName, BuildConfig.APP_VERSION));
    }

    private void startLogin(SettingsData settings) {
        // The logo flag is saved even when the app has already started, so the next launch
        // reflects the newest settings.
        setShowLauncherLogo(settings.showLauncherLogo());

        if (appStarted) return;
        String languageCode = LanguageController.Preferences.getLanguageCode(this, null);

        // A language chosen earlier is kept; the server default is stored only when none has been
        // saved.
        if (languageCode == null) {
            LanguageController.Preferences.saveLanguageCode(this, settings.getDefaultLanguage());
        }

        appStarted = true;
        // Settings have arrived, so the wait-for-server controller is stopped and can no longer
        // show its error.
        waitForServerController.stop();

        getResources().initCache(settings.getButtonColors());

        String localThemeName = getResources().getThemeId();
        // Each theme from the server is checked against local state. If the server disables the
        // active theme, resources fall back to the default. Any theme that fails its checksum has
        // its downloaded folder deleted, and if it is the active theme it is also reset to the
        // default first. Example: active theme "X" fails its checksum, so resources reset to the
        // default and the X folder under the themes download folder is removed.
        for (PokerTheme pokerTheme : settings.getThemes()) {
            if (pokerTheme.getName().equals(localThemeName) && !pokerTheme.isEnabled()) {
                getResources().resetToDefaultTheme();
            }
            if (!getResources().checkChecksum(pokerTheme.getName())) {
                if (pokerTheme.getName().equals(localThemeName)) {
                    getResources().resetToDefaultTheme();
                }
                FileManager fileManager = new FileManager();
                String themePath = PokerDownloadManger.FolderType.THEMES.getFolderName() + File.separator + pokerTheme.getName();
                fileManager.deleteFolder(fileManager.getBasePath(this) + themePath);
            }
        }

        Bundle bundle = new Bundle();
        // Passes the registration-success flag on from the incoming start bundle, defaulting to false.
        bundle.putBoolean(SHOW_SUCCESS_REGISTRATION, getIntentBundle() != null && getIntentBundle().getBoolean(SHOW_SUCCESS_REGISTRATION, false));
        startPokerActivity(PokerActivityCreator.create(this, LoginActivity.class, bundle));
    }

    private AlertDialog createNoNetworkDialog(Context context) {
        // Keeps the dialog in networkDialog as well as returning it, so later callbacks can
        // dismiss it.
        return networkDialog = new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.no_network_dialog_message))
                .setTitle(context.getResources().getString(R.string.no_network_title))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // OK does not retry; it sends a local kill request to the service.
                    sendLocalMessage(LocalKillAppRequest.create());
                })
                .setCancelable(false)
                .create();
    }

    @Override
    public void error(ErrorType errorType, ErrorData errorData) {
        super.error(errorType, errorData);
        // NETWORK_AVAILABLE clears the no-network dialog and SOCKET_EXCEPTION_UI shows the server
        // error through the controller. The base handler has already seen every type.
        if (errorType == ErrorType.NETWORK_AVAILABLE) {
            if (networkDialog != null) {
                networkDialog.dismiss();
            }
        } else if(errorType == ErrorType.SOCKET_EXCEPTION_UI) {
            waitForServerController.showError(this);
        }
    }

    private void setShowLauncherLogo(Boolean showLauncherLogo) {
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(LAUNCHER_LOGO, showLauncherLogo).apply();
    }

    private Boolean getShowLauncherLogo() {
        // Defaults to false, so the logo stays hidden until some settings have turned it on.
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(LAUNCHER_LOGO, false);
    }

    /**
     * Bundle key read from this activity's start bundle and passed on to LoginActivity.
     */
    public static final String SHOW_SUCCESS_REGISTRATION = "SHOW_SUCCESS_REGISTRATION";
}
