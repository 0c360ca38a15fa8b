/*
 * Robolectric tests of playing at a ring table through TableHost: alice logs in, opens Oak (1) or
 * Maple (3), buys in at a seat and works the game controls while the game server deals. They cover
 * seat labels, the offered amounts and each raise-sizing control, the fold warning, the all-in
 * confirmation with a rebuy, the big-blind prompt with pre-actions, and showing cards. Results
 * from the server are awaited with host.waitUntil; values the screen sets at once on a click are
 * asserted directly. In one test OtherPlayer acts as a second user whose turns the test releases
 * one at a time.
 */
package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.standin.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Jobs 1 to 3 of the table: seats and buy-in, playing a hand, pre-actions and show or muck. */
@RunWith(RobolectricTestRunner.class)
public class PokerTableTest {
    private static final int OAK = 1, MAPLE = 3;
    /**
     * A new TableHost per test method, so each test has its own app and service.
     */
    private final TableHost t = new TableHost();

    @Test
    public void aFreeSeatTakenWithABuyInDealsTheUserInAndSittingOutTakesThemOut() {
        t.logIn().open(OAK);
        assertEquals("bob", t.seatText(0, R.id.seat_name));
        assertEquals("Sit here", t.seatText(3, R.id.seat_name));
        // false buys in with the dialog's largest amount.
        t.sit(3, false);
        // The balance comes after the chips, before the hand's cards.
        t.host.waitUntil("the user's cards", () -> t.cardsShown(3) == 2);
        assertEquals(240000, t.data.getCashCurrencyBalance(null).getValue());
        assertEquals("100", t.seatText(3, R.id.seat_stack));
        assertEquals(2, t.cardsShown(0));

        t.click(R.id.table_sit_out_button);
        t.host.waitUntil("sitting out", () -> "Sitting out".equals(t.seatText(3, R.id.seat_bet)));
        assertEquals("I'm back", t.text(R.id.table_sit_out_button));
        t.click(R.id.table_sit_out_button);
        t.host.waitUntil("back in", () -> !t.me().isSitOut());
    }

    @Test
    public void theTurnOffersTheAmountsAndTheSizingControlsSetTheRaise() {
        t.logIn().open(OAK);
        t.sit(3, false);
        t.waitForMyTurn();
        // The blinds sit on seats 1 and 2, so the user at seat 3 acts first, facing a call of 1
        // with a minimum raise to 2.
        assertEquals("0.5", t.seatText(1, R.id.seat_bet));
        assertEquals("1", t.seatText(2, R.id.seat_bet));
        assertEquals("Call 1", t.text(R.id.game_commands_check_call));
        assertEquals("Raise to 2", t.text(R.id.game_commands_bet_raise));
        // A press clicks once; a cancelled gesture repeats no more, as a released one.
        View plus = t.table.findViewById(R.id.game_commands_plus);
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The single 0.5 step of the press took 2 to 2.5, and the second of idling showed no
        // repeat after the cancel.
        assertEquals("Raise to 2.5", t.text(R.id.game_commands_bet_raise));
        t.click(R.id.game_commands_minus);
        assertEquals("Raise to 2", t.text(R.id.game_commands_bet_raise));
        t.click(R.id.game_commands_3);
        assertEquals("Raise to 4", t.text(R.id.game_commands_bet_raise));
        ((SeekBar) t.table.findViewById(R.id.game_commands_seek_bar)).setProgress(2);
        assertEquals("Raise to 3", t.text(R.id.game_commands_bet_raise));
        EditText amount = t.table.findViewById(R.id.game_commands_amount);
        // A typed amount applies on IME done even off the 0.5 steps of the plus button.
        amount.setText("2.3");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Raise to 2.3", t.text(R.id.game_commands_bet_raise));
        amount.setText("5");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Raise to 5", t.text(R.id.game_commands_bet_raise));

        t.click(R.id.game_commands_bet_raise);
        // Waiting for the flop shows the raise to 5 was sent and answered before the money is
        // checked.
        t.host.waitUntil("the flop", () -> t.tableData().getTableInformation().getStatus() == GameStatus.FLOP.getValue());
        assertEquals(9500, t.me().getMoney());
        assertEquals("Pot: 20", t.text(R.id.table_pot_text));
    }

    @Test
    public void foldingAFreeCheckWarnsAndTheHandEndsWithTheWinnerShown() {
        t.logIn().open(OAK);
        t.sit(3, false);
        t.waitForMyTurn();
        t.click(R.id.game_commands_check_call);
        // An active turn labelled Check is the user's first turn after the flop, when nothing is
        // owed.
        t.host.waitUntil("the flop turn", () -> t.shown(R.id.game_commands_active) && "Check".equals(t.text(R.id.game_commands_check_call)));
        assertEquals(3, ((android.view.ViewGroup) t.table.findViewById(R.id.table_community_cards)).getChildCount());
        assertEquals("Pot: 4", t.text(R.id.table_pot_text));
        t.click(R.id.game_commands_fold);
        // The negative button keeps the user in the hand, so the hand goes on and the user has not
        // folded.
        t.dialog("FoldDialog").findViewById(R.id.dialog_negative_button).performClick();
        t.host.waitUntil("the turn card", () -> t.tableData().getTableInformation().getCommunityCards().size() == 4);
        assertFalse(t.me().isHasFold());
        checkToShowdown();
        t.host.waitUntil("the winner", () -> t.text(R.id.table_info_text).contains(" wins "));
    }

    @Test
    public void allInIsConfirmedAndABrokeUserIsAskedToRebuy() {
        // Set before login so the table's minimum buy-in is 2, and buying the least leaves a stack
        // of 2.
        GameServerStandIn.setWorld("/ringTables/0/TakeSeatMin", "2");
        t.logIn().open(OAK);
        // Switches the all-in confirmation on, so the all-in below asks first.
        t.toggle(R.id.navigation_item_allin_confirmation);
        t.sit(3, true);
        t.waitForMyTurn();
        // With a stack of 2, the raise button offers the whole stack.
        assertEquals("All in 2", t.text(R.id.game_commands_bet_raise));
        t.click(R.id.game_commands_bet_raise);
        t.dialog("AllInConfirmationDialog").findViewById(R.id.dialog_positive_button).performClick();
        // alice mucks at the showdown (her account's auto-muck), so her chips go to the others.
        Dialog rebuy = t.dialog("BuyChipsDialog");
        assertEquals(0, t.me().getMoney());
        rebuy.findViewById(R.id.buy_chips_button).performClick();
        t.host.waitUntil("the rebuy", () -> t.me().getMoney() > 0);
    }

    @Test
    public void theBigBlindPromptAndATickedPreActionAnswerForTheUser() throws Exception {
        t.logIn().open(MAPLE);
        t.toggle(R.id.navigation_item_auto_post_big_blind);
        // bob sits first; his first turn is held, so the hand waits while alice sits down.
        OtherPlayer bob = new OtherPlayer("bob", "bob123", MAPLE);
        bob.sit(1, 1000);
        t.host.waitUntil("bob's turn", bob::isHolding);
        t.sit(2, false);
        // Sitting down while a hand runs offers the big blind, and the auto-post switch is on.
        t.host.waitUntil("the big blind prompt", () -> t.shown(R.id.game_commands_big_blind));
        t.click(R.id.game_commands_pay_big_blind);
        assertFalse(t.shown(R.id.game_commands_big_blind));
        // Releases bob's held turn so the hand can end.
        bob.call();

        // The next hand deals alice in; bob acts before her.
        t.host.waitUntil("the pre-actions", 30000, () -> t.shown(R.id.game_commands_passive));
        assertEquals("Call 10", t.text(R.id.game_commands_passive_call_check));
        // Ticking the pre-action answers alice's turn by itself; bob.call() releases his first
        // turn of this hand, which comes before hers.
        t.click(R.id.game_commands_passive_call_check);
        bob.call();
        t.waitForMyTurn();
        assertEquals(GameStatus.FLOP.getValue(), t.tableData().getTableInformation().getStatus());
        assertEquals(1980, t.me().getMoney());
    }

    @Test
    public void withAutoMuckOffTheUserShowsTheCardsAtTheShowdown() {
        t.logIn().open(OAK);
        t.toggle(R.id.navigation_item_auto_muck);
        // The switch is sent to the server, so the test waits until the profile's preference shows
        // it.
        t.host.waitUntil("auto-muck off", () -> !t.data.getMemberProfilePreferences().isAutoMuck());
        t.sit(3, false);
        checkToShowdown();
        t.click(R.id.game_commands_show_cards);
        t.host.waitUntil("alice among the winners", () -> t.text(R.id.table_info_text).startsWith("alice wins"));
    }

    /** Checks or calls each turn until the hand asks to show or muck. */
    private void checkToShowdown() {
        // Each pass waits for a turn, the show-or-muck controls or a winner text; anything other
        // than an active turn ends the loop, and otherwise the turn is checked or called.
        while (true) {
            t.host.waitUntil("a turn or the showdown", () -> t.shown(R.id.game_commands_active) || t.shown(R.id.game_commands_mack)
                    || t.text(R.id.table_info_text).contains(" wins "));
            if (!t.shown(R.id.game_commands_active)) {
                return;
            }
            t.click(R.id.game_commands_check_call);
        }
    }
}
