/*
 * Tests the launcher's start-up paths: with network and server settings it opens the login screen.
 * Without network it shows a dialog whose OK closes the launcher and stops the service. When the
 * settings are missing it shows a server error dialog between 19 and 21 seconds after launch. The
 * network case changes the connectivity shadow before host.start, and the settings case clears the
 * server configuration in the GameServerStandIn world.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWaitsForConfigurationAndSettingsThenOpensLogin() {
        AppHost host = new AppHost().start();
        LauncherActivity launcher = host.launch(LauncherActivity.class);
        // follow waits until the launcher has started LoginActivity, which it does only after the
        // configuration and settings arrive.
        LoginActivity login = host.follow(launcher, LoginActivity.class);
        assertNotNull(login.findViewById(com.melsaro.mobilepoker.R.id.btn_login));
    }

    @Test
    public void withoutNetworkTheNoNetworkDialogShowsAndItsOkQuitsTheApp() {
        // The host is not started yet, so the network can be removed before anything checks it.
        AppHost host = new AppHost();
        // A null active network tells the app that there is no connection.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.start();
        LauncherActivity launcher = host.launch(LauncherActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.no_network_dialog_message), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK must both finish the launcher and make the service stop itself.
        host.waitUntil("the app quit", () -> launcher.isFinishing() && shadowOf(host.service).isStoppedBySelf());
    }

    @Test
    public void withoutSettingsIn20SecondsTheServerErrorDialogShows() {
        AppHost host = new AppHost().start();
        // Clearing /serverConfig leaves the launcher without settings.
        GameServerStandIn.setWorld("/serverConfig", null);
        LauncherActivity launcher = host.launch(LauncherActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        // No dialog has appeared after 19 seconds of main-looper time.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 21 seconds in total, the server error dialog is showing, which puts the timeout
        // between the two checks.
        assertEquals(launcher.getString(R.string.server_error_dialog_message), message((AlertDialog) ShadowDialog.getLatestDialog()));
        // The launcher has not gone on to any other screen.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    private static String message(AlertDialog dialog) {
        // AlertDialog shows its message text in the view with id android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
