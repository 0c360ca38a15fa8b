/*
 * Logs the user out after a set time without activity, using an Android Handler bound to the
 * looper of the thread that builds this controller. A skin-settings message and each user
 * interaction re-arm the delay when the settings turn the feature on, and a kill-application event
 * removes the pending run. When the delay ends, logout either sends a local logout request or
 * re-arms itself.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Handler;
import android.util.Log;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class LogoutController extends DefaultController<Callback> {

    private final String TAG = this.getClass().getSimpleName();
    private final PokerData pokerData;
    private final PokerConnection pokerConnection;
    private final LocalRequestHandler localRequestHandler;

    /**
     * A single shared Runnable instance, so removeCallbacks cancels exactly what postDelayed
     * queued.
     */
    private final Runnable logoutCallback = this::logout;
    private final Handler disconnectHandler = new Handler();

    public LogoutController(final PokerData pokerData, final PokerConnection pokerConnection, final LocalRequestHandler localRequestHandler) {
        this.pokerData = pokerData;
        this.pokerConnection = pokerConnection;
        this.localRequestHandler = localRequestHandler;
    }

    @Override
    protected void handleSkinSettings(SkinSettingsData skinSettingsData, boolean isSingleSkin) {
        // Cancels first so a repeated settings message leaves one pending logout instead of two
        // queued copies of the runnable; if the feature is now off, the timer stays cancelled.
        stopLogoutTimer();

        if (shouldLogout()) {
            startLogoutTimer(getLogoutTime());
        }
    }

    @Override
    protected void handleKillApplication() {
        if (disconnectHandler != null) {
            disconnectHandler.removeCallbacks(logoutCallback);
        }
    }

    private void startLogoutTimer(long startIn) {
        Log.d(TAG, "Timer started!");
        disconnectHandler.postDelayed(logoutCallback, startIn);
    }

    private void stopLogoutTimer() {
        Log.d(TAG, "Timer stopped");
        disconnectHandler.removeCallbacks(logoutCallback);
    }

    private void resetLogoutTimer(long resetIn) {
        stopLogoutTimer();
        startLogoutTimer(resetIn);
    }


    /**
     * Runs on the handler's thread. If the user is not logged in, nothing is re-armed and the
     * timer ends; if logged in but the connection is down, it waits a full interval again instead
     * of logging out.
     */
    private void logout() {
        if (pokerConnection.isUserLoggedIn()) {
            if (pokerConnection.isConnectionAlive()) {
                Log.d(TAG, "Logging the user out due to inactivity of more than " + pokerData.getSettings().getLogoutInactivityTime() + " minutes.");
                localRequestHandler.handleRequest(LocalLogoutRequest.create());
            } else {
                resetLogoutTimer(getLogoutTime());
            }
        }
    }

    @Override
    protected void handleUserInteraction() {
        if (shouldLogout()) {
            resetLogoutTimer(getLogoutTime());
        }
    }

    private boolean shouldLogout() {
        return pokerData.getSettings().isEnableLogoutAfterInactivity();
    }

    private long getLogoutTime() {
        // Converts minutes to milliseconds in long arithmetic, for example 15 minutes gives 15 ×
        // 60 × 1000 = 900000 ms.
        return pokerData.getSettings().getLogoutInactivityTime() * 60L * 1000L;
    }
}
