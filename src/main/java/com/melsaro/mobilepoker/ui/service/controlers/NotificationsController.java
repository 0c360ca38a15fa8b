/*
 * Keeps the system notifications in line with server and local events. Tournament information
 * decides whether a start reminder is scheduled or cancelled, based on the player's registration
 * in the stored summary. A player-turn change posts a notification naming the table. The
 * notification work is done by the NotificationController singleton obtained from the Context.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.content.Context;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalNotificationPlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.TournamentUtil;

public class NotificationsController extends DefaultController<Callback> {

    private final Context context;
    private final PokerData pokerData;

    public NotificationsController(final PokerData pokerData, final Context context) {
        this.pokerData = pokerData;
        this.context = context;
    }

    @Override
    protected void handleTournamentInformationData(TournamentInformationData data) {
        // The summary is looked up in PokerData by the tournament id; if none is found, neither
        // branch runs and nothing is scheduled or cancelled.
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(data.getIdTournament());
        NotificationController notificationController = NotificationController.getInstance(context);

        // Registered players get a reminder at the start date parsed from the summary; scheduling
        // again for the same id is left to NotificationController.
        if (tournamentSummaries != null && tournamentSummaries.getImRegistered()) {
            notificationController.scheduleTournamentNotification(context,
                    tournamentSummaries.getId(),
                    tournamentSummaries.getName(),
                    TournamentUtil.parseDate(tournamentSummaries.getDateStarting()));

        } else if (tournamentSummaries != null) {
            // Not registered, possibly after unregistering, so any reminder scheduled earlier for
            // this id and name is removed.
            notificationController.cancelScheduledTournamentNotification(context,
                    tournamentSummaries.getId(),
                    tournamentSummaries.getName());
        }
    }

    @Override
    protected void handleNotificationPlayerTurn(LocalNotificationPlayerTurnChangeData localNotificationPlayerTurnChangeData) {
        // No table or turn check here: each event creates a notification with the table id and
        // name.
        NotificationController.getInstance(context).createPlayerTurnChangeNotification(context,
                localNotificationPlayerTurnChangeData.getTableId(),
                localNotificationPlayerTurnChangeData.getTableName());
    }

}
