package com.melsaro.mobilepoker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsaro.mobilepoker.notification.NotificationController;

/**
 * Woken by the alarm set a minute before a tournament the user registered for; posts the
 * tournament-starting notification.
 */
public class TournamentStartingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NotificationController.PokerAlarmManager.TOURNAMENT_STARTING_ACTION.equals(intent.getAction())) {
            return;
        }
        NotificationController.getInstance(context).createTournamentStartingNotification(context,
                intent.getStringExtra(NotificationController.TOURNAMENT_NAME),
                intent.getIntExtra(NotificationController.TOURNAMENT_ID, 0));
    }
}
