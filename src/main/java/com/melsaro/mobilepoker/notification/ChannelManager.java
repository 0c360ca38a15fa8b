/*
 * Creates the app's three notification channels and returns their fixed ids to whoever posts
 * notifications. applicationInit and languageChanged run the same creation step, each time reading
 * the names from string resources in the current language, while the ids stay constant. Below
 * Android 8 nothing is created, but the getters still return the ids.
 */
package com.melsaro.mobilepoker.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.melsaro.mobilepoker.R;

/**
 * The notification channels (Android 8+): player turn, tournament starting and the service's
 * foreground notification. Their names follow the app language.
 */
public class ChannelManager {

    /**
     * These ids must not change: the system keys each channel, and the user's settings for it, by
     * id.
     */
    private static final String PLAYER_TURN = "player_turn";
    private static final String TOURNAMENT_STARTING = "tournament_starting";
    private static final String FOREGROUND = "foreground";

    private static ChannelManager channelManager;

    public static ChannelManager getInstance() {
        if (channelManager == null) {
            channelManager = new ChannelManager();
        }
        return channelManager;
    }

    public void applicationInit(Context context) {
        createChannels(context);
    }

    /**
     * Creating a channel again with the same id only renames it.
     */
    public void languageChanged(Context context) {
        createChannels(context);
    }

    private void createChannels(Context context) {
        // Channels do not exist before Android 8, so there is nothing to create there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // High importance lets turn and tournament alerts appear as heads-up notifications.
        manager.createNotificationChannel(new NotificationChannel(PLAYER_TURN,
                context.getString(R.string.channel_player_turn), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(TOURNAMENT_STARTING,
                context.getString(R.string.channel_tournament_starting), NotificationManager.IMPORTANCE_HIGH));
        // Low importance: the ongoing notification makes no sound.
        manager.createNotificationChannel(new NotificationChannel(FOREGROUND,
                context.getString(R.string.channel_foreground), NotificationManager.IMPORTANCE_LOW));
    }

    public String getChannelIdForPlayerTurnNotification() {
        return PLAYER_TURN;
    }

    public String getChannelIdForTournamentStartingNotification() {
        return TOURNAMENT_STARTING;
    }

    public String getChannelIdForForegroundNotification() {
        return FOREGROUND;
    }
}
