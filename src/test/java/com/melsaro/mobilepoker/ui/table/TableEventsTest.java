/*
 * Robolectric tests of events the game server pushes to a table: the waiting list, a tournament
 * table and its rebuy, add-on and re-entry questions, a jackpot won at the table, and the turn
 * notification. Before login GameServerStandIn.setWorld changes the server's table data, and
 * sendToAll sends raw messages by type number with JSON data. The tests use OtherPlayer to fill
 * and free a seat, and TableHost to open the table screen, answer its questions and read its
 * views.
 */
package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.PopupWindow;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8 of the table: waiting list, tournament tables, jackpots and the turn notification. */
@RunWith(RobolectricTestRunner.class)
public class TableEventsTest {
    private static final int OAK = 1, MAPLE = 3;
    private final TableHost t = new TableHost();

    @Test
    public void onTheWaitingListTheUserIsToldWhenASeatFrees() throws Exception {
        // Set before login: Maple gets a single seat and no one seated, so bob's seat fills it.
        GameServerStandIn.setWorld("/ringTables/2/MaxPlayers", "1");
        GameServerStandIn.setWorld("/ringTables/2/seated", "[]");
        t.logIn();
        OtherPlayer bob = new OtherPlayer("bob", "bob123", MAPLE);
        bob.sit(0, 1000);
        // The lobby's count must show the table full before it is opened, so the screen offers the
        // waiting list.
        t.host.waitUntil("Maple full", () -> t.data.getRingSummaries(MAPLE).getPlayerCount() == 1);
        t.open(MAPLE);
        t.click(R.id.table_wait_list_button);
        assertEquals("You are on the waiting list.", t.text(R.id.table_info_text));
        // bob leaving frees the only seat, which the server tells the waiting user about.
        bob.leave();
        t.host.waitUntil("the free seat", () -> t.text(R.id.table_info_text).equals("A seat is free for you: tap a free seat."));
        t.sit(0, false);
    }

    @Test
    public void aTournamentTableOpensWhenAssignedWithItsOwnSeatsAndAsksForRebuyAddOnAndReEntry() {
        t.logIn();
        GameServerStandIn.sendToAll(56, "{\"IdTable\":3001,\"IdTournament\":301}");
        t.host.waitUntil("the assigned table", () -> t.data.getActiveTableId() == 3001);
        // After the assignment the active table is 3001, so the screen opens without an intent.
        t.show(null);
        GameServerStandIn.sendToAll(9900, "{\"Id\":3001,\"IdTournament\":301,\"HandNumber\":0,\"Status\":0,\"Variant\":1,"
                + "\"Players\":[{\"Id\":1001,\"Name\":\"alice\",\"Rank\":0,\"Money\":1500},{\"Id\":1002,\"Name\":\"bob\",\"Rank\":1,\"Money\":3000}]}");
        t.host.waitUntil("the players", () -> "alice".equals(t.seatText(0, R.id.seat_name)));
        assertEquals("1500", t.seatText(0, R.id.seat_stack));
        // The tournament's field is 180; its table has six seats.
        assertEquals(6, t.seats().size());
        assertEquals("Sunday Special", t.text(R.id.table_name_text_view));

        // answerYes needs the question's exact text, built here from the message's Amount and
        // Chips.
        GameServerStandIn.sendToAll(59, "{\"IdTable\":3001,\"Amount\":1000,\"Chips\":1500}");
        t.answerYes("Rebuy 1500 chips for $10?");
        GameServerStandIn.sendToAll(61, "{\"IdTable\":3001}");
        t.answerYes("Take the add-on?");
        GameServerStandIn.sendToAll(64, "{\"IdTable\":3001,\"IdTournament\":301}");
        // Re-entering is confirmed by the registered flag of tournament 301.
        t.dialog("TournamentReEntryDialog").findViewById(R.id.reEnterButton).performClick();
        t.host.waitUntil("registered again", () -> t.data.getAnyTournamentSummaries(301).isImRegistered());
    }

    @Test
    public void aJackpotWonAtTheTableIsShownWithItsWinners() {
        t.logIn().open(OAK);
        GameServerStandIn.sendToAll(160, "{\"IdTable\":1,\"DisplayAnimationTime\":10,\"JackpotWinners\":[{\"Name\":\"alice\",\"Prize\":50000}]}");
        t.host.waitUntil("the jackpot", () -> t.shown(R.id.jackpotGroup));
        // The winners' popup comes after the jackpot view, so it is awaited on its own.
        t.host.waitUntil("the winners", () -> shadowOf(t.host.app).getLatestPopupWindow() != null);
        PopupWindow winners = shadowOf(t.host.app).getLatestPopupWindow();
        assertTrue(winners.isShowing());
    }

    @Test
    public void aTurnWhileTheAppIsAwayBecomesANotificationThatOpensTheTable() {
        t.logIn().open(OAK);
        t.sit(3, false);
        t.waitForMyTurn();
        t.click(R.id.game_commands_check_call);
        // Pausing and stopping the screen sends the app to the background, where the turn becomes
        // a notification.
        t.screen.pause().stop();
        NotificationManager notifications = (NotificationManager) t.host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array carries the match out of the lambda; if several notifications match,
        // the last one is kept.
        Notification[] turn = new Notification[1];
        t.host.waitUntil("the notification", () -> {
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                if ("Your turn at Oak".equals(shadowOf(notification).getContentText().toString())) {
                    turn[0] = notification;
                }
            }
            return turn[0] != null;
        });
        // The notification's content intent starts a new table screen, as tapping it would.
        t.show(shadowOf(turn[0].contentIntent).getSavedIntent());
        t.waitForMyTurn();
        assertEquals("Check", t.text(R.id.game_commands_check_call));
    }
}
