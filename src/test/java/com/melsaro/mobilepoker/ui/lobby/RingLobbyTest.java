package com.melsaro.mobilepoker.ui.lobby;

import static com.melsaro.mobilepoker.AppHost.click;
import static com.melsaro.mobilepoker.ui.lobby.LobbyHost.row;
import static com.melsaro.mobilepoker.ui.lobby.LobbyHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.http.WebSocket;

@RunWith(RobolectricTestRunner.class)
public class RingLobbyTest {

    private final LobbyHost t = new LobbyHost();

    @Test
    public void ringRowsFollowTheServerTheFilterDrawerAndTheLobbyCurrency() throws Exception {
        LobbyActivity lobby = t.open();
        RecyclerView list = t.list(TableType.RING, RingGameFragment.class);
        t.waitForRow(list, "Rotation");
        System.out.println("ROWS1\n" + rows(list));

        WebSocket bob = LobbyHost.connect("bob", "bob123");
        LobbyHost.send(bob, "TakeSeat", "{\"IdTable\":4,\"Seat\":2}");
        try {
        t.host.waitUntil("bob at Rotation", () -> com.melsaro.mobilepoker.AppHost.texts(row(list, "Rotation")).contains("2/6"));
        } catch (AssertionError e) {
            System.out.println("COUNT " + t.data().getRingSummaries(4).getPlayerCount() + " children " + list.getChildCount() + "\n" + rows(list) + " adapter " + list.getAdapter().getItemCount());
            throw e;
        }

        click(lobby, R.id.filter_menu_item);
        RecyclerView filters = lobby.findViewById(R.id.filters_recycler_view);
        System.out.println("FILTERS\n" + rows(filters));
        row(filters, "Speed").performClick();
        for (int i = 0; i < filters.getChildCount(); i++) System.out.println("F " + filters.getChildAt(i).getHeight() + " " + com.melsaro.mobilepoker.AppHost.texts(filters.getChildAt(i)).replace('\n', '|'));
        row(filters, "Fast").performClick();
        t.host.waitUntil("only fast tables", 20000, () -> row(list, "Oak") == null);
        System.out.println("ROWS2\n" + rows(list));

        click(lobby, R.id.currency_menu_item);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(t.host.app).getLatestPopupWindow();
        System.out.println("POPUP " + popup + " " + (popup == null ? "" : popup.getContentView()));
        android.widget.ListView menu = find(popup.getContentView());
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        t.host.waitUntil("play chip tables", 20000, () -> row(list, "Birch") == null);
        System.out.println("ROWS3\n" + rows(list));
    }

    private static android.widget.ListView find(android.view.View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.widget.ListView l = find(((android.view.ViewGroup) v).getChildAt(i)); if (l != null) return l; }
        return null;
    }
}
