/*
 * Robolectric tests for the ring side of the lobby. Each test seeds GameServerStandIn where
 * needed, opens the lobby with LobbyHost, and drives the ring list, the filter drawer, the
 * currency popup, the recent tables bar or the play-now page. Another player's actions come from a
 * second connection made with LobbyHost.connect and send. Results are read both from views and
 * from the client data through t.data. Waits use t.host.waitUntil, because rows and summaries
 * update asynchronously. The helpers text, listIn and enterPassword handle null rows, finding the
 * popup's list and the password round trip.
 */
package com.melsaro.mobilepoker.ui.lobby;

import static com.melsaro.mobilepoker.AppHost.click;
import static com.melsaro.mobilepoker.AppHost.texts;
import static com.melsaro.mobilepoker.ui.lobby.LobbyHost.row;
import static com.melsaro.mobilepoker.ui.lobby.LobbyHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.dialogs.CallTimeDialog;
import com.melsaro.mobilepoker.ui.dialogs.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.jackpot.JackpotsInfoDialog;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFragment;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.http.WebSocket;

/** The ring tables of the lobby: the list, its filters and currency, joining, the recent tables bar and play now. */
@RunWith(RobolectricTestRunner.class)
public class RingLobbyTest {

    /**
     * A fresh LobbyHost for each test method.
     */
    private final LobbyHost t = new LobbyHost();

    @Test
    public void ringRowsFollowTheServerTheFilterDrawerAndTheLobbyCurrency() throws Exception {
        // Adds a euro currency with two visible decimals and a fast table, Pine, priced in it.
        // Pine stays out of the list until the lobby currency is switched to euros below.
        GameServerStandIn.setWorld("/currencies/-", "{\"Id\":2,\"Code\":\"EUR\",\"Name\":\"Euros\",\"Symbol\":\"\u20ac\","
                + "\"NbDecimalVisible\":2,\"Iso\":\"EUR\",\"Multiplier\":100,\"IsVisibleToClient\":true}");
        GameServerStandIn.setWorld("/ringTables/-", "{\"Id\":5,\"Name\":\"Pine\",\"Currency\":2,\"MaxPlayers\":6,\"Limit\":1,"
                + "\"Variant\":1,\"Fast\":true,\"Blind\":25,\"TakeSeatMin\":40,\"TakeSeatMax\":100,\"seated\":[\"Kai\",\"Lee\"]}");
        LobbyActivity lobby = t.open();
        RecyclerView list = t.list(TableType.RING, RingGameFragment.class);
        // Rotation starts with one of its six seats taken.
        assertEquals("1/6", text(t.waitForRow(list, "Rotation"), R.id.player_number));

        // Another account takes seat 2 at table 4, the Rotation row, which raises it to 2/6.
        LobbyHost.send(LobbyHost.connect("bob", "bob123"), "TakeSeat", "{\"IdTable\":4,\"Seat\":2}");
        // text returns null while the row is not yet bound, so the equals call simply returns
        // false until it is.
        t.host.waitUntil("bob at Rotation", 20000, () -> "2/6".equals(text(row(list, "Rotation"), R.id.player_number)));

        click(lobby, R.id.filter_menu_item);
        RecyclerView filters = lobby.findViewById(R.id.filters_recycler_view);
        // Opens the Speed group and then ticks Fast. Only fast tables stay, so Oak leaves the list
        // and Birch remains.
        row(filters, "Speed").performClick();
        row(filters, "Fast").performClick();
        t.host.waitUntil("only the fast table", 20000, () -> row(list, "Oak") == null && row(list, "Birch") != null);
        // The chosen value appears next to its group in the filter list.
        assertTrue(rows(filters).contains("Speed Fast"));

        click(lobby, R.id.currency_menu_item);
        // The currency menu is a popup window; its ListView is found by searching the popup's
        // content view.
        ListView menu = listIn(shadowOf(t.host.app).getLatestPopupWindow().getContentView());
        // The popup's list has not been laid out, and a ListView creates its child views only
        // during layout. Measuring and laying it out at 600 by 600 pixels makes item 1 exist.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 600);
        // Item 1 is the euro entry. With the Fast filter still on, Pine shows and Birch drops out.
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        t.host.waitUntil("the fast euro table", 20000, () -> row(list, "Pine") != null && row(list, "Birch") == null);
        assertEquals("Euros", ((TextView) lobby.findViewById(R.id.currency_menu_item)).getText().toString());
    }

    @Test
    public void aPrivateTableAsksForItsPasswordBeforeItShows() {
        // Gives the first ring table, Oak with id 1, the password acorn.
        GameServerStandIn.setWorld("/ringTables/0/HasPassword", "true");
        GameServerStandIn.setWorld("/ringTables/0/password", "\"acorn\"");
        LobbyActivity lobby = t.open();
        t.waitForRow(t.list(TableType.RING, RingGameFragment.class), "Oak").performClick();
        // Tries a wrong password first. enterPassword checks that the table is still empty before
        // each try, so the second call proves the first was refused and the dialog came back.
        enterPassword(lobby, "oak");
        enterPassword(lobby, "acorn");
        // Only the right password joins, after which the table data holds players.
        t.host.waitUntil("the table's players", () -> !t.data().getTableData(1).getTableInformation().getPlayers().isEmpty());
    }

    @Test
    public void aSeatFreedForTheWaitListOpensTheTable() throws Exception {
        // Table 4 gets only two seats. With its existing player and the second account seated, it
        // shows 2/2.
        GameServerStandIn.setWorld("/ringTables/3/MaxPlayers", "2");
        WebSocket bob = LobbyHost.connect("bob", "bob123");
        LobbyHost.send(bob, "TakeSeat", "{\"IdTable\":4,\"Seat\":1}");
        LobbyActivity lobby = t.open();
        // Opens the full table and waits for its player list before the wait list button is used.
        t.waitForRow(t.list(TableType.RING, RingGameFragment.class), "2/2").performClick();
        PokerTableActivity table = t.host.follow(lobby, PokerTableActivity.class);
        t.host.waitUntil("the table's players", () -> !t.data().getTableData(4).getTableInformation().getPlayers().isEmpty());
        click(table, R.id.table_wait_list_button);
        // The summary's waiting list count reaches 1 once the request is accepted.
        t.host.waitUntil("alice on the wait list", () -> t.data().getRingSummaries(4).getWaitingList() == 1);
        // The other account leaves and frees the seat. The client opens the table again and now
        // holds a seat there.
        LobbyHost.send(bob, "LeaveTable", "{\"IdTable\":4}");
        t.host.follow(lobby, PokerTableActivity.class);
        assertTrue(t.data().getRingSummaries(4).isImSitOnTheTable());
    }

    @Test
    public void theMixedTableRowShowsItsGamesJackpotCallTimeAndLegendAndTakesASeat() {
        LobbyActivity lobby = t.open();
        View rotation = t.waitForRow(t.list(TableType.RING, RingGameFragment.class), "Rotation");
        // Each icon on the Rotation row opens its own dialog, and a long press on the row opens
        // the legend.
        rotation.findViewById(R.id.lobby_icon_jackpot).performClick();
        assertTrue(texts(t.dialog(lobby, JackpotsInfoDialog.class)).contains("Bad beat jackpot: $5000"));
        rotation.findViewById(R.id.lobby_icon_call_time).performClick();
        assertTrue(texts(t.dialog(lobby, CallTimeDialog.class)).contains("at least 30 minutes"));
        assertTrue(rotation.performLongClick());
        t.dialog(lobby, LobbyLegendDialog.class);
        rotation.findViewById(R.id.game_name).performClick();
        // The game name opens the mixed table details, whose game list loads after the dialog
        // appears.
        View mix = t.dialog(lobby, MixTableDetailsDialog.class);
        t.host.waitUntil("the games", () -> texts(mix).contains("Game changes every 8 hands"));
        assertTrue(texts(mix).contains("1. Hold'em\nFL\n$0.2/$0.4"));
        // Taking a seat from the details dialog opens table 4, the Rotation table.
        mix.findViewById(R.id.takeSeatButton).performClick();
        t.host.follow(lobby, PokerTableActivity.class);
        assertEquals(4, t.data().getActiveTableId());
    }

    @Test
    public void theRecentTablesBarShowsTheOpenTablesAndATapSwitches() {
        LobbyActivity lobby = t.open();
        RecyclerView list = t.list(TableType.RING, RingGameFragment.class);
        t.waitForRow(list, "Oak").performClick();
        t.host.follow(lobby, PokerTableActivity.class);
        // After Oak (id 1) and then Birch (id 2) are opened, Birch is the active table. Tapping
        // Oak in the bar switches back to id 1.
        row(list, "Birch").performClick();
        t.host.follow(lobby, PokerTableActivity.class);
        RecyclerView bar = lobby.findViewById(R.id.recent_table_list_recycler_view);
        t.host.waitUntil("both tables in the bar", () -> row(bar, "Oak") != null && row(bar, "Birch") != null);
        assertEquals(2, t.data().getActiveTableId());
        row(bar, "Oak").performClick();
        t.host.follow(lobby, PokerTableActivity.class);
        assertEquals(1, t.data().getActiveTableId());
    }

    @Test
    public void playNowNarrowsTheChoicesAndJoinsAMatchingTable() {
        LobbyActivity lobby = t.open();
        View page = t.page(TableType.PLAY_NOW, PlayNowFragment.class);
        RecyclerView gameTypes = page.findViewById(R.id.game_type_recycler_view);
        RecyclerView players = page.findViewById(R.id.number_of_players_recycler_view);
        RecyclerView buyIns = page.findViewById(R.id.buy_in_recycler_view);
        t.host.waitUntil("the game types", () -> row(gameTypes, "Mixed games") != null);
        // Before any choice, the seat count list holds only 6-max and the buy-in list starts with
        // a $100 stake.
        assertEquals("6-max\n", rows(players));
        assertTrue(rows(buyIns).startsWith("$100 $0.5/$1 3 playing"));
        // Choosing Mixed games replaces the first buy-in with the mixed table's $40 stake, once
        // the server answers.
        row(gameTypes, "Mixed games").performClick();
        t.host.waitUntil("the mixed table's stake", () -> rows(buyIns).startsWith("$40 $0.2/$0.4 1 playing"));
        row(players, "6-max").performClick();
        row(buyIns, "$0.2/$0.4").performClick();
        // With a game type, seat count and stake all chosen, join opens the matching table, 4.
        click(lobby, R.id.play_now_join_button);
        t.host.follow(lobby, PokerTableActivity.class);
        assertEquals(4, t.data().getActiveTableId());
    }

    /**
     * Fills in and submits the password dialog. It first asserts that table 1 has no players, so a
     * call after a refused password shows the refusal kept the client out.
     */
    private void enterPassword(LobbyActivity lobby, String password) {
        View dialog = t.dialog(lobby, JoinTablePasswordDialog.class);
        assertTrue(t.data().getTableData(1).getTableInformation().getPlayers().isEmpty());
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(password);
        dialog.findViewById(R.id.dialog_positive_button).performClick();
    }

    private static String text(View row, int id) {
        // Returns null for a missing row, so waits can poll before the row exists.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first for the first ListView inside view and returns null if there is none.
     * The loop condition also skips views that are not groups.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
