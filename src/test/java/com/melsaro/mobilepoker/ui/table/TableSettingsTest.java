/*
 * Robolectric tests of the table's navigation drawer switches and card drawing, run through a
 * TableHost helper. Device switches are toggled and then checked on a freshly launched
 * PokerTableActivity, to prove that their values persist across screens. Account switches are
 * checked through the profile preferences echoed back by the server, and the table's run-it-twice
 * switch by counting request log lines. Card colours and sort order are read from the TextViews of
 * the community and seat cards.
 */
package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 7 of the table: the settings drawer, and the card colours chosen in Customize skin. */
@RunWith(RobolectricTestRunner.class)
public class TableSettingsTest {
    private static final int OAK = 1, MAPLE = 3;
    /**
     * Eight device-side switches. After each is flipped once, a new screen must show the opposite
     * of each recorded value.
     */
    private static final int[] DEVICE_SWITCHES = {R.id.navigation_item_mute, R.id.navigation_item_warn_fold,
            R.id.navigation_item_show_empty_seat, R.id.navigation_item_swipe_to_move, R.id.navigation_item_auto_post_big_blind,
            R.id.navigation_item_never_rabbit_hunt, R.id.navigation_item_bbs_ring, R.id.navigation_item_allin_confirmation};
    private final TableHost t = new TableHost();

    @Test
    public void deviceSwitchesActAndAreKeptForTheNextTableScreen() {
        t.logIn().open(OAK);
        t.sit(3, false);
        // Before the show-empty-seat switch flips, seat 4 is hidden.
        assertEquals(View.INVISIBLE, t.seats().get(4).getVisibility());
        boolean[] before = new boolean[DEVICE_SWITCHES.length];
        for (int i = 0; i < DEVICE_SWITCHES.length; i++) {
            before[i] = checked(DEVICE_SWITCHES[i]);
            t.toggle(DEVICE_SWITCHES[i]);
        }
        // Flipping the big-blinds switch must redraw seat 3's stack as "100 BB".
        t.host.waitUntil("the stacks in big blinds", () -> "100 BB".equals(t.seatText(3, R.id.seat_stack)));
        assertEquals(View.VISIBLE, t.seats().get(4).getVisibility());
        // The keep-screen-on flag is already set before its switch is touched. The toggle below
        // turns it off, and the new screen must keep it off.
        assertTrue(flags() != 0);
        t.toggle(R.id.navigation_item_keep_screen_on);

        // Replacing t.table makes every helper read the relaunched screen.
        t.table = t.host.launch(PokerTableActivity.class);
        for (int i = 0; i < DEVICE_SWITCHES.length; i++) {
            // The resource entry name is the failure message, so a failing assert names the
            // switch.
            assertEquals(t.table.getResources().getResourceEntryName(DEVICE_SWITCHES[i]), !before[i], checked(DEVICE_SWITCHES[i]));
        }
        assertFalse(checked(R.id.navigation_item_keep_screen_on));
        assertEquals(0, flags());
    }

    @Test
    public void accountSwitchesGoToTheServerAndComeBackWithTheProfile() {
        t.logIn().open(OAK);
        // The table's run-it-twice switch starts on, so toggling it turns it off.
        assertTrue(checked(R.id.navigation_item_run_2_times_table));
        t.toggle(R.id.navigation_item_run_2_times_world);
        t.toggle(R.id.navigation_item_jump_to_table);
        t.toggle(R.id.navigation_item_run_2_times_table);
        // The world toggle must end with run-it-twice on and the jump toggle with jump-to-table
        // off in the returned profile.
        t.host.waitUntil("the preferences", () -> t.data.getMemberProfilePreferences().isRunItTwice()
                && !t.data.getMemberProfilePreferences().isJumpToTable());
        assertFalse(t.tableData().getTableSummariesData().isRun2Times());

        t.table = t.host.launch(PokerTableActivity.class);
        assertTrue(checked(R.id.navigation_item_run_2_times_world));
        assertFalse(checked(R.id.navigation_item_jump_to_table));
        assertFalse(checked(R.id.navigation_item_run_2_times_table));
    }

    @Test
    public void theTablesRunItTwiceShowsItsValueWhenOpenedAgainAndGoesOutOnlyWhenFlipped() {
        t.logIn().open(OAK);
        // Opening the table sends no SetRunItTwice request.
        assertEquals(0, runItTwiceRequests());
        t.toggle(R.id.navigation_item_run_2_times_table);
        // The lobby row's tap, with the lobby's summary of the table (on).
        t.host.service.sendLocalMessage(LocalJoinTableRequest.create(OAK, TableType.RING));
        t.show(null);
        // Reopening must show the value set by the toggle, not the lobby's "on" summary, and send
        // no second request.
        assertFalse(checked(R.id.navigation_item_run_2_times_table));
        assertEquals(1, runItTwiceRequests());
    }

    @Test
    public void theSavedFourColourDeckDrawsTheTablesCards() {
        // Saved before login, so the table screen reads the four-colour setting when it opens.
        PokerUtil.putFourColorDeck(t.host.app, true);
        t.logIn().open(OAK);
        GameServerStandIn.sendToAll(29, "{\"IdTable\":1,\"Cards\":[{\"Value\":2,\"Suit\":0},{\"Value\":3,\"Suit\":1}]}");
        ViewGroup board = t.table.findViewById(R.id.table_community_cards);
        t.host.waitUntil("the board", () -> board.getChildCount() == 2);
        // Suit 0 must draw green rgb(0,128,0) and suit 1 blue.
        assertEquals(Color.rgb(0, 128, 0), ((TextView) board.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) board.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void cardSortingOrdersTheUsersCards() {
        // Changing this world value must give the user four cards at Maple.
        GameServerStandIn.setWorld("/ringTables/2/Variant", "10");
        t.logIn().open(MAPLE);
        t.sit(1, false);
        t.host.waitUntil("the user's cards", () -> t.cardsShown(1) == 4);
        assertEquals(View.VISIBLE, t.table.findViewById(R.id.cardSortTypeRadioGroup).getVisibility());
        t.table.findViewById(R.id.sortHighToLowRadioButton).performClick();
        t.host.waitUntil("the cards high to low", this::highToLow);
        // Toggling empty seats redraws the seats, and the sort order must survive the redraw.
        t.toggle(R.id.navigation_item_show_empty_seat);
        t.host.waitUntil("the empty seats", () -> t.seats().get(4).getVisibility() == View.VISIBLE);
        assertTrue("still high to low after the redraw", highToLow());
    }

    /**
     * Walks adjacent card pairs and fails on the first rise. Zero or one card counts as sorted.
     */
    private boolean highToLow() {
        ViewGroup cards = t.seats().get(1).findViewById(R.id.seat_cards);
        for (int i = 1; i < cards.getChildCount(); i++) {
            if (rank(cards.getChildAt(i - 1)) < rank(cards.getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int rank(View card) {
        String text = ((TextView) card).getText().toString();
        // Rank is the index of the text's first character. "10" starts with '1', giving 8, between
        // 9 (7) and J (9). A character outside the string gives -1.
        return "234567891JQKA".indexOf(text.charAt(0));
    }

    private static long runItTwiceRequests() {
        // Counts captured Log lines that start with "Request sent" and mention SetRunItTwice, that
        // is, each run-it-twice request the app logged.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("Request sent") && log.msg.contains("SetRunItTwice")).count();
    }

    private boolean checked(int switchId) {
        // Throws ClassCastException if the id is not a CompoundButton such as a switch.
        return ((CompoundButton) t.table.findViewById(switchId)).isChecked();
    }

    private int flags() {
        // Masks out everything but FLAG_KEEP_SCREEN_ON, so the result is non-zero exactly when the
        // flag is set.
        return t.table.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }
}
