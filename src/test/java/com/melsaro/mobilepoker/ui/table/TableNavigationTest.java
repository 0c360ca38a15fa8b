/*
 * Robolectric tests that drive the poker table screen through a TableHost helper. Each test logs
 * in and opens a table by id. It then clicks views, dispatches touches, or pushes data through
 * GameServerStandIn. Because the screen reacts asynchronously, each test polls with host.waitUntil
 * until the expected change appears before asserting. sendTheFirstEmoticon and touch hold the
 * emoticon tap and the synthetic finger gesture used by several tests.
 */
package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 and 6 of the table: leaving and switching tables; chat, emoticons, chat bubbles, the history log and hand replay. */
@RunWith(RobolectricTestRunner.class)
public class TableNavigationTest {
    /**
     * Table ids passed to open and to join requests. The waits expect the names Oak and Maple for
     * them, and the hand replay JSON below uses IdTable 1, which is OAK.
     */
    private static final int OAK = 1, MAPLE = 3;
    /**
     * JUnit 4 builds a new test instance per test method, so each test starts with its own
     * TableHost.
     */
    private final TableHost t = new TableHost();

    @Test
    public void leavingTheTableAsksASeatedUserAndClosesTheScreenWithTheStackBack() {
        t.logIn().open(OAK);
        t.sit(3, false);
        t.click(R.id.navigation_item_leave_table_button);
        // Confirms the leave in LeaveTableDialog. The activity finishing and the returned balance
        // arrive later, so they are polled, not asserted at once.
        t.dialog("LeaveTableDialog").findViewById(R.id.dialog_positive_button).performClick();
        t.host.waitUntil("the screen closed", t.table::isFinishing);
        t.host.waitUntil("the stack back", () -> t.data.getCashCurrencyBalance(null).getValue() == 250000);
        // After leaving, the data holds no table ids at all.
        assertTrue(t.data.getTableIds().isEmpty());
    }

    @Test
    public void theRecentBarAndASwipeFromASeatSwitchTablesAndATapStillTakesAFreeSeat() {
        t.logIn().open(OAK);
        // Joins Maple with a local request sent straight to the service, not through a tap, so the
        // screen moves from Oak to Maple.
        t.host.service.sendLocalMessage(LocalJoinTableRequest.create(MAPLE, TableType.RING));
        t.host.waitUntil("Maple shown", () -> "Maple".equals(t.text(R.id.table_name_text_view)));
        RecyclerView bar = t.table.findViewById(R.id.recent_table_list_recycler_view);
        // Both joined tables must be in the recent bar. The tap below relies on child 0 being Oak.
        t.host.waitUntil("two tables in the bar", () -> bar.getChildCount() == 2);
        bar.getChildAt(0).findViewById(R.id.recent_table_container).performClick();
        t.host.waitUntil("Oak shown", () -> "Oak".equals(t.text(R.id.table_name_text_view)));

        t.toggle(R.id.navigation_item_swipe_to_move);
        // Down on seat 0's middle, a move 100 px left at 30 ms, then lift 200 px left at 60 ms.
        // This leftward drag must switch back to Maple.
        touch(t.seats().get(0), -100, -200);
        t.host.waitUntil("Maple shown again", () -> "Maple".equals(t.text(R.id.table_name_text_view)));
        assertEquals(MAPLE, t.data.getActiveTableId());
        // A single dx of 0 gives a down and an up at the same point, which is a tap. With
        // swipe-to-move on, a tap on a free seat must still bring up BuyChipsDialog.
        touch(t.seats().get(1), 0);
        t.dialog("BuyChipsDialog");
    }

    @Test
    public void aChatBubbleOfTheUserIsSentFromTheChat() {
        PokerUtil.putMuteStatus(t.host.app, true);
        // Set before logging in, so the settings the app gets already carry the zero delay.
        GameServerStandIn.setWorld("/settings/EmoticonDelayPerPlayer", "0");
        t.logIn().open(OAK);
        // Exactly one text emoticon row is offered.
        assertEquals("[Nice hand!]", t.rows(R.id.chat_text_emoticon_list).toString());
        ((RecyclerView) t.table.findViewById(R.id.chat_text_emoticon_list)).getChildAt(0).performClick();
        // contains on the row strings, so "alice: Nice hand" also matches a row ending in "!".
        t.host.waitUntil("the bubble in the chat", () -> t.rows(R.id.chat_list).contains("alice: Nice hand"));

        // Muted, the silent bubble is done at once, so the next emoticon plays (its picture fails to load here and goes).
        sendTheFirstEmoticon();
        t.click(R.id.table_tab_chat);
        t.host.waitUntil("the emoticon in the chat", () -> t.rows(R.id.chat_list).contains("alice: Thumbs up"));
        // The emoticon counts as played once its image view is GONE.
        t.host.waitUntil("the emoticon played", () -> t.table.findViewById(R.id.chat_emoticon_image).getVisibility() == View.GONE);
    }

    @Test
    public void withoutChatBubblesTheChatSaysThereIsNothingToShow() {
        // With this world value the text emoticon list must hold only the placeholder row.
        GameServerStandIn.setWorld("/emoticons/3/unlockedBy", "[]");
        t.logIn().open(OAK);
        assertEquals("[Nothing to show]", t.rows(R.id.chat_text_emoticon_list).toString());
    }

    @Test
    public void anEmoticonReachesTheChatAndTheHistoryLogsTheHand() {
        t.logIn().open(OAK);
        t.sit(3, false);
        sendTheFirstEmoticon();
        // After one emoticon is sent, the counter must read 9 left.
        t.host.waitUntil("one emoticon used", () -> t.text(R.id.gif_chat_count_text).equals("Emoticons left: 9"));
        t.click(R.id.table_tab_chat);
        // The chat must hold exactly this one row.
        assertEquals("[alice: Thumbs up]", t.rows(R.id.chat_list).toString());

        t.click(R.id.table_tab_history);
        // toString joins all history rows, so each contains checks one line anywhere in the log.
        // The whole history is the failure message.
        String history = t.rows(R.id.table_history_list).toString();
        assertTrue(history, history.contains("Dana posts small blind 0.5"));
        assertTrue(history, history.contains("Eli posts big blind 1"));
    }

    @Test
    public void aHandReplayPlaysAtTheTableAndItsButtonsPauseStepAndStopItBackToTheLiveTable() {
        t.logIn().open(OAK);
        // Seat 0's live stack is saved so it can be compared after the replay stops.
        String stack = t.seatText(0, R.id.seat_stack);
        // Two replay messages. After pausing, the first sets the info text to "Hand #41". Stepping
        // shows the second, with player 1002 shown as bob and MoneyBid 50 shown as 0.5.
        GameServerStandIn.sendToAll("HandReplayData", "{\"IdTable\":1,\"Messages\":["
                + "{\"Type\":\"ServerMsg\",\"MsgType\":3,\"Data\":{\"IdTable\":1,\"HandNumber\":41}},"
                + "{\"Type\":\"ServerMsg\",\"MsgType\":12,\"Data\":{\"IdTable\":1,\"IdPlayer\":1002,\"MoneyBid\":50,\"Money\":9950}}]}");
        t.host.waitUntil("the replay", () -> t.shown(R.id.game_commands_hand_replay));
        // The button toggles, so reading "Play" means the replay is paused.
        t.click(R.id.game_commands_hand_replay_play_pause);
        t.host.waitUntil("paused", () -> "Play".equals(t.text(R.id.game_commands_hand_replay_play_pause)));
        assertEquals("Hand #41", t.text(R.id.table_info_text));
        t.click(R.id.game_commands_hand_replay_skip_next);
        t.host.waitUntil("the next event", () -> "bob posts small blind 0.5".equals(t.text(R.id.table_info_text)));
        t.click(R.id.game_commands_hand_replay_stop);
        t.host.waitUntil("the replay over", () -> !t.shown(R.id.game_commands_hand_replay));
        assertFalse(t.tableData().isHandReplay());
        // Stopping must restore the saved live stack on seat 0 and clear the replayed bet.
        t.host.waitUntil("bob's live stack", () -> stack.equals(t.seatText(0, R.id.seat_stack)) && t.seatText(0, R.id.seat_bet).isEmpty());
    }

    /** Taps the first emoticon of the emoticons tab. */
    private void sendTheFirstEmoticon() {
        t.click(R.id.table_tab_emoticons);
        RecyclerView emoticons = t.table.findViewById(R.id.gif_chat_list);
        // The emoticon list fills asynchronously, so the tap waits for a first child.
        t.host.waitUntil("the emoticons", () -> emoticons.getChildCount() > 0);
        emoticons.getChildAt(0).performClick();
    }

    /**
     * A finger's touch through the screen: down on the view's middle, then 30 ms apart to each dx
     * from there, lifted at the last.
     */
    private void touch(View view, float... dxs) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre, the same frame in which the activity dispatches
        // touches.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Every event shares this downTime, as MotionEvent expects within one gesture.
        long down = SystemClock.uptimeMillis();
        t.table.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < dxs.length; i++) {
            int action = i == dxs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Only the last dx lifts the finger. Event i is stamped down + 30·(i+1) ms, so two dxs
            // give a move at 30 ms and an up at 60 ms.
            t.table.dispatchTouchEvent(MotionEvent.obtain(down, down + 30L * (i + 1), action, x + dxs[i], y, 0));
        }
    }
}
