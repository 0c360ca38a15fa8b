package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4 of the table: what a table offers besides the plain hand. */
@RunWith(RobolectricTestRunner.class)
public class TableFeaturesTest {
    private static final int OAK = 1, MAPLE = 3;
    private final TableHost t = new TableHost();

    @Test
    public void aTickedStraddleIsPostedUnderTheGun() {
        t.logIn().open(OAK);
        t.seats().get(3).performClick();
        t.click(R.id.table_straddle_check);
        t.buyIn(false);
        t.waitForMyTurn();
        assertEquals("2", t.seatText(3, R.id.seat_bet));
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
        t.dialog("FoldDialog").findViewById(R.id.confirm_positive).performClick();
        t.host.waitUntil("the rabbit hunt offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ViewGroup board = t.table.findViewById(R.id.table_community_cards);
        t.host.waitUntil("the board", () -> board.getChildCount() == 5);
    }
}
