/*
 * Builds and posts system notifications for a player's turn at a table and for a tournament about
 * to start. It also builds the ongoing notification for the foreground game service, and schedules
 * or cancels the alarms that later trigger the tournament notification. One lazily created
 * instance sets up notification channels through ChannelManager when first made, and each builder
 * then asks ChannelManager for its channel id. Tournament alarms go through the nested
 * PokerAlarmManager, which broadcasts to TournamentStartingReceiver with the tournament id and
 * name; cancelling rebuilds the same intent and request code so the system matches the scheduled
 * one.
 */
package com.melsaro.mobilepoker.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.receiver.TournamentStartingReceiver;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.stockUI.LauncherActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.Date;

public class NotificationController {

    public static final String NOTIFICATION_TABLE_ID = "notification_table_id";

    private static final int PLAYER_TURN_CHANGE_NOTIFICATION_ID = 9001;
    public static final int FOREGROUND_NOTIFICATION_ID = 9002;
    public static final int KILL_ME_NOTIFICATION_ID = 9003;

    /**
     * Base for tournament notification ids and the request code of their lobby PendingIntent; each
     * notification id adds the tournament id to it.
     */
    public static final int TOURNAMENT_STARTING_NOTIFICATION_ID = 9999;
    public static final String TOURNAMENT_ID = "tournament_id";
    public static final String TOURNAMENT_NAME = "tournament_name";

    private static NotificationController notificationController;

    /**
     * Lazily creates the single instance; only the first caller's context is used for channel
     * setup, and later contexts are ignored here.
     */
    public static NotificationController getInstance(Context context) {
        if (notificationController == null) {
            notificationController = new NotificationController(context);
        }

        return notificationController;
    }

    private NotificationController(Context context) {
        ChannelManager.getInstance().applicationInit(context);
    }

    private NotificationManager getNotificationManger(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Hands the language change to ChannelManager, which owns the channels.
     */
    public void handleLanguageChange(Context context) {
        ChannelManager.getInstance().languageChanged(context);
    }

    /**
     * A new PokerAlarmManager per call is enough because it keeps only the context and the system
     * AlarmManager; matching rests on the intent and request code, not on the object.
     */
    public void cancelScheduledTournamentNotification(Context context, int tournamentId, String tournamentName) {
        PokerAlarmManager pokerAlarmManager = new PokerAlarmManager(context);
        pokerAlarmManager.cancelAlarm(tournamentId, tournamentName);
    }

    public void scheduleTournamentNotification(Context context, int tournamentId,
                                               String tournamentName, Date tournamentStartingDate) {
        PokerAlarmManager pokerAlarmManager = new PokerAlarmManager(context);
        pokerAlarmManager.scheduleAlarm(tournamentId, tournamentName, tournamentStartingDate);
    }

    public void createPlayerTurnChangeNotification(Context context, int tableId, String tableName) {

        final Context applicationContext = context.getApplicationContext();
        String channelId = ChannelManager.getInstance().getChannelIdForPlayerTurnNotification();
        Intent resultIntent = PokerActivityCreator.getIntent(applicationContext, PokerTableActivity.class);
        resultIntent.putExtra(NOTIFICATION_TABLE_ID, tableId);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(applicationContext);
        taskStackBuilder.addParentStack(LobbyActivity.class);
        taskStackBuilder.addNextIntent(resultIntent);

        // The fixed request code plus FLAG_UPDATE_CURRENT puts this table id into the existing
        // PendingIntent, and the fixed notification id makes a newer turn notice replace the older
        // one.
        PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, PLAYER_TURN_CHANGE_NOTIFICATION_ID,
                resultIntent, getFlags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("AceTable")
                .setContentText(applicationContext.getResources()
                        .getString(R.string.player_turn_notification_text, tableName));

        final NotificationManager notificationManager = getNotificationManger(applicationContext);
        notificationManager.notify(PLAYER_TURN_CHANGE_NOTIFICATION_ID, builder.build());
    }

    public void createTournamentStartingNotification(Context context, String tournamentName, int tournamentId) {
        Context applicationContext = context.getApplicationContext();
        String channelId = ChannelManager.getInstance().getChannelIdForTournamentStartingNotification();
        Intent lobbyIntent = PokerActivityCreator.getIntent(applicationContext, LobbyActivity.class);
        // All tournaments share this request code and the lobby intent carries no extras, so every
        // tournament notification opens the lobby the same way.
        PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, TOURNAMENT_STARTING_NOTIFICATION_ID,
                lobbyIntent, getFlags());

        String notificationText = applicationContext.getResources()
                .getString(R.string.tournament_starting_notification_text, tournamentName);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("AceTable")
                .setContentText(notificationText);

        final NotificationManager notificationManager = getNotificationManger(applicationContext);
        // Offsetting by the tournament id keeps tournaments apart: tournament 5 gets id 10004. A
        // repeat for the same tournament replaces its earlier notification.
        notificationManager.notify(tournamentId + TOURNAMENT_STARTING_NOTIFICATION_ID, builder.build());
    }

    public void clearAllNotifications(Context context) {
        getNotificationManger(context.getApplicationContext()).cancelAll();
    }

    /**
     * Builds but does not post the notification; its content opens LauncherActivity and its action
     * button sends LOCAL_KILL_APP_NOTIFICATION to FlavorGameService.
     */
    public Notification getForegroundNotification(Context context) {
        final Context applicationContext = context.getApplicationContext();
        String channelId = ChannelManager.getInstance().getChannelIdForForegroundNotification();
        Resources resources = applicationContext.getResources();
        Intent launcherIntent = new Intent(applicationContext, LauncherActivity.class);
        Intent completeLogoutIntent = new Intent(applicationContext, FlavorGameService.class);
        completeLogoutIntent.setAction(FlavorGameService.LOCAL_KILL_APP_NOTIFICATION);

        PendingIntent pendingLauncherIntent = PendingIntent.getActivity(applicationContext, FOREGROUND_NOTIFICATION_ID,
                launcherIntent, getFlags());
        PendingIntent pendingCompleteLogoutIntent =
                PendingIntent.getService(applicationContext, KILL_ME_NOTIFICATION_ID, completeLogoutIntent, getFlags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext, channelId);

        // setOngoing keeps the user from swiping the notification away while it is shown.
        builder.setOngoing(true)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(pendingLauncherIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("AceTable")
                .setContentText(resources.getString(R.string.foreground_notification_text, "AceTable"))
                .addAction(0, resources.getString(R.string.foreground_notification_action_kill), pendingCompleteLogoutIntent);

        return builder.build();
    }

    /**
     * FLAG_UPDATE_CURRENT lets a repeated request refresh the extras of an existing PendingIntent.
     * From API 31 a PendingIntent must state its mutability or creation throws, hence FLAG_MUTABLE
     * there.
     */
    private int getFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return flags;
    }

    /**
     * Wraps the system AlarmManager for tournament-start alarms; each instance is bound to the
     * context it was created with.
     */
    public static class PokerAlarmManager {

        private static final String TAG = "PokerAlarmManager";

        /**
         * Action set on every tournament intent; it takes part in intent matching, so schedule and
         * cancel must both use it.
         */
        public static final String TOURNAMENT_STARTING_ACTION = "com.melsaro.RnRPopker:TournamentStarting";

        private static final long MINUTE_IN_MILLIS = 60_000;

        private final AlarmManager alarmManager;
        private final Context context;

        public PokerAlarmManager(Context context) {
            this.context = context;
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        /**
         * Below API 31 exact alarms need no permission, so this is always true there; from API 31
         * it asks the system whether the app may currently schedule exact alarms.
         */
        public boolean isAllowedScheduling() {
            boolean isAllowedScheduling = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                isAllowedScheduling = alarmManager.canScheduleExactAlarms();
            }

            Log.d(TAG, "isAllowedScheduling: " + isAllowedScheduling);
            return isAllowedScheduling;
        }

        /**
         * Extras do not take part in PendingIntent matching, so the id and name ride along to the
         * receiver, while matching relies on component, action and request code.
         */
        private Intent getTournamentStartingIntent(int tournamentId, String tournamentName) {
            Intent intent = new Intent(context, TournamentStartingReceiver.class);
            intent.setAction(TOURNAMENT_STARTING_ACTION);
            intent.putExtra(TOURNAMENT_ID, tournamentId);
            intent.putExtra(TOURNAMENT_NAME, tournamentName);
            return intent;
        }

        /**
         * The tournament id is the request code, so each tournament gets its own PendingIntent and
         * a later call for the same id refers to the same one.
         */
        private PendingIntent getTournamentStartingPendingIntent(Intent intent, int requestCode) {
            int flags = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            return PendingIntent.getBroadcast(context, requestCode, intent, flags);
        }

        /**
         * Rebuilds the intent and request code used when scheduling so the lookup reaches the same
         * PendingIntent, then cancels both it and the alarm set with it.
         */
        public void cancelAlarm(int tournamentId, String tournamentName) {

            Intent intent = getTournamentStartingIntent(tournamentId, tournamentName);
            PendingIntent pendingIntent = getTournamentStartingPendingIntent(intent, tournamentId);
            if (pendingIntent != null) {
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
                Log.d(TAG, "Alarm canceled.");
            }
        }

        /**
         * Does nothing when exact alarms are not allowed, the date is null, or the reminder time
         * has passed. For a start at 20:00:00 the alarm is set for 19:59:00, and a call at
         * 19:59:30 schedules nothing.
         */
        public void scheduleAlarm(int tournamentId, String tournamentName, Date tournamentStartingDate) {
            if (isAllowedScheduling() && tournamentStartingDate != null) {
                // Notify one minute before the tournament starts
                long fixedNotificationTime = tournamentStartingDate.getTime() - MINUTE_IN_MILLIS;
                if (System.currentTimeMillis() > fixedNotificationTime) return;

                Log.d(TAG, "Scheduling alarm at: " + TournamentUtil.millisToDateTime(fixedNotificationTime));
                Intent intent = getTournamentStartingIntent(tournamentId, tournamentName);
                PendingIntent pendingIntent = getTournamentStartingPendingIntent(intent, tournamentId);
                // An alarm-clock alarm fires at the exact time, even in idle mode. The same
                // broadcast PendingIntent serves as both show intent and operation, and setting it
                // again for a tournament replaces its earlier alarm.
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(fixedNotificationTime, pendingIntent), pendingIntent);
            }
        }
    }
}
