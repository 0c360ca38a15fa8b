package com.melsaro.mobilepoker.ui.table;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

/** alice at a ring table of the stand-in, as the lobby opens it: the join through the service, then the table screen. */
class TableHost {
    final AppHost host = new AppHost().start();
    PokerData data;
    PokerTableActivity table;

    TableHost logIn() {
        host.logIn("alice", "alice123");
        data = host.service.getPokerData();
        return this;
    }

    PokerTableActivity open(int tableId) {
        host.service.sendLocalMessage(LocalJoinTableRequest.create(tableId, TableType.RING));
        host.waitUntil("the table's state", () -> data.getTableData(tableId) != null
                && !data.getTableData(tableId).getTableInformation().getPlayers().isEmpty());
        table = host.launch(PokerTableActivity.class);
        return table;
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

    Dialog dialog(String tag) {
        DialogFragment[] fragment = new DialogFragment[1];
        host.waitUntil(tag, () -> (fragment[0] = (DialogFragment) table.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && fragment[0].getDialog() != null && fragment[0].getDialog().isShowing());
        return fragment[0].getDialog();
    }
}
