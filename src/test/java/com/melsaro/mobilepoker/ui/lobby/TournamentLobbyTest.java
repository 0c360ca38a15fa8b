/*
 * Robolectric tests for the sit-n-go, spin-n-go and scheduled tournament lists of the lobby, run
 * against GameServerStandIn through LobbyHost. Each test registers or re-enters through
 * TournamentRegistrationDialog or TournamentReEntryDialog. It then waits for the server's answer
 * to show in the row counts, on the details screen, in a toast or in the client data from t.data.
 * Changes made on the server after opening reach the client through a refetch request or a message
 * sent to all connections.
 */
package com.melsaro.mobilepoker.ui.lobby;

import static com.melsaro.mobilepoker.AppHost.click;
import static com.melsaro.mobilepoker.AppHost.texts;
import static com.melsaro.mobilepoker.ui.lobby.LobbyHost.row;
import static com.melsaro.mobilepoker.ui.lobby.LobbyHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.dialogs.TournamentReEntryDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.spinngo.SpinNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sit-n-go, spin-n-go and tournaments in the lobby: the lists, registration and the details screen. */
@RunWith(RobolectricTestRunner.class)
public class TournamentLobbyTest {

    private final LobbyHost t = new LobbyHost();

    @Test
    public void sitNGoAndSpinRowsRegisterThroughTheDialogAndUnregister() {
        LobbyActivity lobby = t.open();
        RecyclerView sitNGos = t.list(TableType.SIT_N_GO, SitNGoFragment.class);
        // The row reads name, buy-in, registered over seats, game and status, in that order.
        assertTrue(rows(sitNGos).startsWith("Sit & Go 6 10 + 1 2/6 Hold'em NL Registering"));
        row(sitNGos, "Sit & Go 6").findViewById(R.id.register_icon).performClick();
        View dialog = t.dialog(lobby, TournamentRegistrationDialog.class);
        assertEquals("10 + 1", ((TextView) dialog.findViewById(R.id.tournamentPriceTextView)).getText().toString());
        // Registering adds the test account, so 2/6 becomes 3/6.
        dialog.findViewById(R.id.register).performClick();
        t.host.waitUntil("registered", 20000, () -> rows(sitNGos).contains("3/6"));
        // Balances are kept in hundredths: the drawer's $2500 is 250000 here. The 10 + 1 buy-in
        // takes 1100, leaving 248900.
        assertEquals(248900, t.data().getCashCurrencyBalance(null).getValue());
        // Tapping the icon again unregisters without a dialog and refunds the full 1100.
        row(sitNGos, "Sit & Go 6").findViewById(R.id.register_icon).performClick();
        t.host.waitUntil("unregistered", 20000, () -> rows(sitNGos).contains("2/6"));
        assertEquals(250000, t.data().getCashCurrencyBalance(null).getValue());
        // After the status change, the test asks the service to fetch the sit-n-go list again.
        // Once the row reads Announced, its register icon is gone.
        GameServerStandIn.setWorld("/sitNGos/0/Status2", "1");
        t.host.service.sendLocalMessage(LocalFetchTablesRequest.create(TableType.SIT_N_GO));
        t.host.waitUntil("announced", () -> rows(sitNGos).contains("Announced"));
        assertEquals(View.GONE, row(sitNGos, "Sit & Go 6").findViewById(R.id.register_icon).getVisibility());

        RecyclerView spins = t.list(TableType.SPIN_N_GO, SpinNGoFragment.class);
        t.waitForRow(spins, "Spin & Go").findViewById(R.id.register_icon).performClick();
        t.dialog(lobby, TournamentRegistrationDialog.class).findViewById(R.id.register).performClick();
        // A spin has three seats, and registering takes the first.
        t.host.waitUntil("registered", 20000, () -> rows(spins).contains("1/3"));
    }

    @Test
    public void aRegistrationTheServerRefusesIsShown() {
        // Logs in with a different account from the one t.open uses, launches the lobby directly,
        // and keeps it in t.lobby.
        t.host.logIn("carol", "carol123");
        LobbyActivity lobby = t.lobby = t.host.launch(LobbyActivity.class);
        RecyclerView sitNGos = t.list(TableType.SIT_N_GO, SitNGoFragment.class);
        t.waitForRow(sitNGos, "Sit & Go 6").findViewById(R.id.register_icon).performClick();
        t.dialog(lobby, TournamentRegistrationDialog.class).findViewById(R.id.register).performClick();
        // The refusal arrives as a toast, and the count stays at 2/6.
        t.host.waitUntil("the refusal", () -> "Not enough funds to register".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(sitNGos).contains("2/6"));
    }

    @Test
    public void tournamentsCountDownAndRegisterOnTheirDetailsScreen() {
        LobbyActivity lobby = t.open();
        RecyclerView tournaments = t.list(TableType.TOURNAMENT, TournamentFragment.class);
        View sunday = t.waitForRow(tournaments, "Sunday Special");
        // Captures the timer text once. The wait then requires it to change within 15 seconds,
        // which shows it is ticking.
        String timer = ((TextView) sunday.findViewById(R.id.timer)).getText().toString();
        t.host.waitUntil("the countdown", 15000, () -> !timer.equals(((TextView) row(tournaments, "Sunday Special").findViewById(R.id.timer)).getText().toString()));
        // The pattern accepts only 01:59:50 to 01:59:59, so the timer must be read within ten
        // seconds of a two-hour countdown.
        assertTrue(timer, timer.matches("01:59:5\\d"));
        assertEquals("alice holds its ticket", View.VISIBLE, sunday.findViewById(R.id.ticket_or_registered).getVisibility());
        sunday.performClick();
        TournamentDetailsActivity details = t.host.follow(lobby, TournamentDetailsActivity.class);
        String info = texts(details.findViewById(R.id.details_rows));
        // The info tab lists game, buy-in and registrations, and ends with the account's own
        // status.
        assertTrue(info, info.startsWith("Game: Hold'em NL\nBuy-in: 10 + 1\nRegistered: 3/180") && info.endsWith("You are not registered\n"));
        click(details, R.id.tab_players);
        t.host.waitUntil("the players", () -> texts(details.findViewById(R.id.details_rows)).startsWith("bob 1500 chips\nDana"));
        // Registration is paid with the ticket, so the ticket quantity falls to 0 while the
        // account joins the players tab.
        click(details, R.id.register_button);
        t.dialog(details, TournamentRegistrationDialog.class).findViewById(R.id.register).performClick();
        t.host.waitUntil("registered", () -> "Unregister".equals(((TextView) details.findViewById(R.id.register_button)).getText().toString()));
        t.host.waitUntil("alice among the players", () -> texts(details.findViewById(R.id.details_rows)).contains("alice 1500 chips\nPlace 1: $500"));
        assertEquals("the ticket paid", 0, t.data().getTickets().get(0).getQuantity());
    }

    @Test
    public void aTournamentTableOffersReEntryAndReEnters() {
        // Before the lobby opens, the tournament's status is changed and the test account is added
        // to its registered list.
        GameServerStandIn.setWorld("/tournaments/0/Status2", "4");
        GameServerStandIn.setWorld("/tournaments/0/registered/-", "\"alice\"");
        LobbyActivity lobby = t.open();
        // This first message opens table 9301 of tournament 301 in the client; the second one
        // brings up the re-entry offer on that table.
        GameServerStandIn.sendToAll(56, "{\"IdTable\":9301,\"IdTournament\":301}");
        PokerTableActivity table = t.host.follow(lobby, PokerTableActivity.class);
        GameServerStandIn.sendToAll(64, "{\"IdTable\":9301,\"IdTournament\":301}");
        View dialog = t.dialog(table, TournamentReEntryDialog.class);
        assertEquals("Re-enter for $10 + $1?", ((TextView) dialog.findViewById(R.id.priceInfoTextView)).getText().toString());
        dialog.findViewById(R.id.reEnterButton).performClick();
        // Re-entering uses the ticket, so its quantity reaches 0.
        t.host.waitUntil("the ticket used", () -> t.data().getTickets().get(0).getQuantity() == 0);
    }
}
