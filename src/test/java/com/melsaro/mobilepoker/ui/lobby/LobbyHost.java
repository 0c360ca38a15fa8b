package com.melsaro.mobilepoker.ui.lobby;

import static com.melsaro.mobilepoker.AppHost.texts;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;

/** alice in the stand-in's lobby, with the lookups the lobby tests share. */
class LobbyHost {
    final AppHost host = new AppHost().start();
    LobbyActivity lobby;

    /** Logs alice in (after any change to the world) and opens the lobby. */
    LobbyActivity open() {
        host.logIn("alice", "alice123");
        return lobby = host.launch(LobbyActivity.class);
    }

    PokerData data() {
        return host.service.getPokerData();
    }

    /** The view of a lobby page, once the page is shown. */
    View page(TableType page, Class<? extends Fragment> type) {
        lobby.setActivePage(page.getValue());
        Fragment[] found = new Fragment[1];
        host.waitUntil(type.getSimpleName(), () -> {
            for (Fragment fragment : lobby.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return found[0].requireView();
    }

    /** The table list of a lobby page. */
    RecyclerView list(TableType page, Class<? extends Fragment> type) {
        View view = page(page, type);
        return view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.table_item_list_recycler_view);
    }

    /** The laid-out row whose texts hold the text, or null. */
    static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Lays the list out on a tall screen, so that every row is there. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
    }

    View waitForRow(RecyclerView list, String text) {
        host.waitUntil("a row with " + text, () -> row(list, text) != null);
        return row(list, text);
    }

    /** The texts of every row, one row a line. */
    static String rows(RecyclerView list) {
        layOut(list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(texts(list.getChildAt(i)).replace('\n', ' ').trim()).append('\n');
        }
        return rows.toString();
    }

    /** The window of the dialog the screen shows, once shown. */
    View dialog(StockActivity screen, Class<? extends DialogFragment> type) {
        host.waitUntil(type.getSimpleName(), () -> {
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        });
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())).requireDialog().getWindow().getDecorView();
    }

    /** Another user's app on a connection of its own, logged in; it sends what the test asks. */
    static WebSocket connect(String user, String password) throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        String login = "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}";
        String reply = http.send(HttpRequest.newBuilder(URI.create(GameServerStandIn.HTTP_BASE + "api/gameToken"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(login)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        WebSocket socket = http.newWebSocketBuilder().buildAsync(URI.create(GameServerStandIn.WEBSOCKET_URL), new WebSocket.Listener() {
        }).join();
        send(socket, "ConnectWithAuthToken", "{\"AuthToken\":\"" + new ObjectMapper().readTree(reply).path("token").asText() + "\"}");
        return socket;
    }

    static void send(WebSocket socket, String type, String data) {
        socket.sendText("{\"Type\":\"" + type + "\",\"Data\":" + data + "}", true).join();
    }
}
