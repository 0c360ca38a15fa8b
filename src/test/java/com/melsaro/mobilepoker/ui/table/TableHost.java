package com.melsaro.mobilepoker.ui.table;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** alice at a ring table of the stand-in, as the lobby opens it: the join through the service, then the table screen. */
class TableHost {
    final AppHost host = new AppHost().start();
    PokerData data;
    PokerTableActivity table;
    ActivityController<PokerTableActivity> screen;

    TableHost() {
        // Sounds and emoticon sounds play as on a device (Robolectric's player knows no source).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    TableHost logIn() {
        host.logIn("alice", "alice123");
        data = host.service.getPokerData();
        return this;
    }

    PokerTableActivity open(int tableId) {
        host.service.sendLocalMessage(LocalJoinTableRequest.create(tableId, TableType.RING));
        host.waitUntil("the table's state", () -> data.getTableData(tableId) != null
                && !data.getTableData(tableId).getTableInformation().getPlayers().isEmpty());
        return show(null);
    }

    /** The table screen, started (by the intent given, if any) and kept for its lifecycle. */
    PokerTableActivity show(Intent intent) {
        screen = Robolectric.buildActivity(PokerTableActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return table = screen.get();
    }

    TableData tableData() {
        return data.getActiveTable();
    }

    PlayerData me() {
        return tableData().getMyData();
    }

    /** The seat views in seat order (the bottom row runs right to left). */
    List<View> seats() {
        List<View> seats = new ArrayList<>();
        ViewGroup top = table.findViewById(R.id.table_seats_top);
        ViewGroup bottom = table.findViewById(R.id.table_seats_bottom);
        for (int i = 0; i < top.getChildCount(); i++) {
            seats.add(top.getChildAt(i));
        }
        for (int i = bottom.getChildCount() - 1; i >= 0; i--) {
            seats.add(bottom.getChildAt(i));
        }
        return seats;
    }

    String seatText(int seat, int viewId) {
        return ((TextView) seats().get(seat).findViewById(viewId)).getText().toString();
    }

    int cardsShown(int seat) {
        return ((ViewGroup) seats().get(seat).findViewById(R.id.seat_cards)).getChildCount();
    }

    String text(int viewId) {
        return ((TextView) table.findViewById(viewId)).getText().toString();
    }

    /** The texts of the list's rows as laid out (each row's TextView, or the row itself). */
    List<String> rows(int recyclerViewId) {
        androidx.recyclerview.widget.RecyclerView list = table.findViewById(recyclerViewId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.textView);
            rows.add(text != null ? text.getText().toString() : "");
        }
        return rows;
    }

    boolean shown(int viewId) {
        return table.findViewById(viewId).isShown();
    }

    void click(int viewId) {
        AppHost.click(table, viewId);
    }

    /** Flips a switch of the settings drawer as a tap does. */
    void toggle(int viewId) {
        table.findViewById(viewId).performClick();
    }

    /** Taps the free seat and buys in with the dialog (its amount: the most, or the least). */
    void sit(int seat, boolean least) {
        seats().get(seat).performClick();
        buyIn(least);
    }

    void buyIn(boolean least) {
        Dialog dialog = dialog("BuyChipsDialog");
        host.waitUntil("the buy-in allowed", () -> dialog.findViewById(R.id.buy_chips_button).isEnabled());
        if (least) {
            ((android.widget.SeekBar) dialog.findViewById(R.id.buy_chips_seek_bar)).setProgress(0);
        }
        dialog.findViewById(R.id.buy_chips_button).performClick();
        host.waitUntil("the user's chips", () -> me() != null && me().getMoney() > 0);
    }

    void waitForMyTurn() {
        host.waitUntil("the user's turn", () -> shown(R.id.game_commands_active));
    }

    /** Answers yes to the table's question (an alert, not a dialog fragment). */
    void answerYes(String question) {
        host.waitUntil(question, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && question.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    Dialog dialog(String tag) {
        DialogFragment[] fragment = new DialogFragment[1];
        host.waitUntil(tag, () -> (fragment[0] = (DialogFragment) table.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && fragment[0].getDialog() != null && fragment[0].getDialog().isShowing());
        return fragment[0].getDialog();
    }
}
