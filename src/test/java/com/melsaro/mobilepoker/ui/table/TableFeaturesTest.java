/*
 * Robolectric tests of table features beyond the plain hand: the straddle, rabbit hunting after a
 * fold, replacing cards in a draw game, and the double bet of seven stud.
 * GameServerStandIn.setWorld changes Maple's variant and limit before login, so the table opens
 * with them. Each test sits alice down through TableHost, plays until her turn and checks the seat
 * views and the history list.
 */
package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 4 of the table: what a table offers besides the plain hand. */
@RunWith(RobolectricTestRunner.class)
public class TableFeaturesTest {
    private static final int OAK = 1, MAPLE = 3;
    private final TableHost t = new TableHost();

    @Test
    public void aTickedStraddleIsPostedUnderTheGun() {
        t.logIn().open(OAK);
        // Tapping the seat opens the buy-in dialog; the straddle is ticked before buying in with
        // buyIn.
        t.seats().get(3).performClick();
        t.click(R.id.table_straddle_check);
        t.buyIn(false);
        t.waitForMyTurn();
        assertEquals("2", t.seatText(3, R.id.seat_bet));
        // The straddle of 2 already covers the big blind of 1, so the user owes nothing and can
        // check.
        assertEquals("Check", t.text(R.id.game_commands_check_call));
        t.click(R.id.table_tab_history);
        assertTrue(t.rows(R.id.table_history_list).contains("alice straddles 2"));
    }

    @Test
    public void afterAFoldBeforeTheRiverRabbitHuntingShowsTheRestOfTheBoard() {
        t.logIn().open(MAPLE);
        t.sit(1, false);
        t.waitForMyTurn();
        t.click(R.id.game_commands_fold);
        t.dialog("FoldDialog").findViewById(R.id.dialog_positive_button).performClick();
        // The offer comes as an alert after the fold is confirmed.
        t.answerYes("See the cards that would have come?");
        ViewGroup board = t.table.findViewById(R.id.table_community_cards);
        t.host.waitUntil("the board", () -> board.getChildCount() == 5);
    }

    @Test
    public void inADrawGameThePickedCardsAreReplaced() {
        GameServerStandIn.setWorld("/ringTables/2/Variant", "26");
        t.logIn().open(MAPLE);
        t.sit(1, false);
        t.waitForMyTurn();
        t.click(R.id.game_commands_check_call);
        t.host.waitUntil("the replacing", () -> t.shown(R.id.game_commands_card_replace));
        // The replace button stays disabled until at least one card is picked.
        assertFalse(t.table.findViewById(R.id.game_commands_replace_selected).isEnabled());
        ViewGroup cards = t.seats().get(1).findViewById(R.id.seat_cards);
        List<String> kept = new ArrayList<>();
        // Records all five card texts so the replaced ones can be compared afterwards.
        for (int i = 0; i < 5; i++) {
            kept.add(((TextView) cards.getChildAt(i)).getText().toString());
        }
        cards.getChildAt(0).performClick();
        cards.getChildAt(3).performClick();
        assertEquals("Replace 2", t.text(R.id.game_commands_replace_selected));
        t.click(R.id.game_commands_replace_selected);
        t.waitForMyTurn();
        List<String> now = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            now.add(((TextView) cards.getChildAt(i)).getText().toString());
        }
        // Cards 0 and 3 were picked: 1, 2 and 4 must be unchanged, and neither old picked card may
        // appear anywhere in the new hand.
        assertEquals(kept.subList(1, 3), now.subList(1, 3));
        assertEquals(kept.get(4), now.get(4));
        assertFalse(now.contains(kept.get(0)) || now.contains(kept.get(3)));
        t.click(R.id.table_tab_history);
        assertTrue(t.rows(R.id.table_history_list).contains("alice replaced 2 cards"));
    }

    @Test
    public void sevenStudOffersTheDoubleBetOnTheSecondRound() {
        GameServerStandIn.setWorld("/ringTables/2/Variant", "20");
        GameServerStandIn.setWorld("/ringTables/2/Limit", "4");
        t.logIn().open(MAPLE);
        t.sit(1, false);
        t.waitForMyTurn();
        // The first round deals three cards, and the next round brings a fourth.
        assertEquals(3, t.cardsShown(1));
        t.click(R.id.game_commands_check_call);
        t.host.waitUntil("the double bet", () -> t.shown(R.id.game_commands_double_raise));
        assertEquals(4, t.cardsShown(1));
        assertEquals("Bet 40", t.text(R.id.game_commands_double_raise));
        ((SeekBar) t.table.findViewById(R.id.game_commands_seek_bar)).setProgress(1);
        assertEquals("Bet 40", t.text(R.id.game_commands_double_raise));
        t.click(R.id.game_commands_double_raise);
        // The 20 of the first round and this 40 come off the 2000 bought in.
        t.host.waitUntil("the bet", () -> t.tableData().getPlayer(t.tableData().getMyId()).getMoney() == 2000 - 20 - 40);
    }
}
