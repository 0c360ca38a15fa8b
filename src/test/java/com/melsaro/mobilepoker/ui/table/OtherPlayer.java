/*
 * A second user at a table, driven over its own websocket with java.net.http. The constructor gets
 * a token by HTTP POST, opens the socket with this object as its listener and authenticates. After
 * that each command goes out as JSON of the form {"Type":…, "Data":…}. onText joins the frames of
 * each message and passes the parsed message to receive, which keeps the member id and hand number
 * and answers turn changes. In each hand the first turn is held for the test's call(); later turns
 * are bid at once, and show-or-muck prompts are mucked. All shared state is read and written under
 * the instance lock, because onText runs on the client's thread while the test calls call() and
 * isHolding().
 */
package com.melsaro.mobilepoker.ui.table;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melsaro.mobilepoker.standin.GameServerStandIn;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.util.concurrent.CompletionStage;

/**
 * Another user at the stand-in's table, on a websocket of its own. It checks or calls every turn
 * and mucks, except its first turn of each hand, which waits for the test (call()).
 */
class OtherPlayer implements WebSocket.Listener {
    private final ObjectMapper mapper = new ObjectMapper();
    /**
     * Collects the parts of one message until the part marked last arrives.
     */
    private final StringBuilder frame = new StringBuilder();
    private final WebSocket socket;
    private final int tableId;
    private int id;
    private int hand;
    /**
     * The hand whose first turn has already been held: a turn in any other hand is held, later
     * turns in this one are bid.
     */
    private int heldHand;
    /**
     * The held turn's data, or null when none waits.
     */
    private JsonNode held;

    OtherPlayer(String user, String password, int tableId) throws Exception {
        this.tableId = tableId;
        HttpClient http = HttpClient.newHttpClient();
        String login = "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}";
        // The token endpoint's JSON reply has a "token" field, which the constructor sends on the
        // socket once it is open.
        String reply = http.send(HttpRequest.newBuilder(URI.create(GameServerStandIn.HTTP_BASE + "api/gameToken"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(login)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // join blocks until the socket is open, so send can be used right away.
        socket = http.newWebSocketBuilder().buildAsync(URI.create(GameServerStandIn.WEBSOCKET_URL), this).join();
        send("ConnectWithAuthToken", "{\"AuthToken\":\"" + mapper.readTree(reply).path("token").asText() + "\"}");
    }

    void sit(int seat, long chips) {
        // TakeSeat goes before BuyChips; each send waits for its write, so the server gets them in
        // this order.
        send("TakeSeat", "{\"IdTable\":" + tableId + ",\"Seat\":" + seat + "}");
        send("BuyChips", "{\"IdTable\":" + tableId + ",\"Amount\":" + chips + "}");
    }

    void leave() {
        send("LeaveTable", "{\"IdTable\":" + tableId + "}");
    }

    /** Answers the held turn with a check or call. */
    synchronized void call() {
        JsonNode turn = held;
        held = null;
        bid(turn);
    }

    synchronized boolean isHolding() {
        return held != null;
    }

    private void bid(JsonNode turn) {
        // A negative MinimumBet means there is none to use, and MaximumRaise is bid instead; for
        // example MinimumBet 10 bids 10, while MinimumBet -1 with MaximumRaise 20 bids 20.
        long amount = turn.path("MinimumBet").asLong() < 0 ? turn.path("MaximumRaise").asLong() : turn.path("MinimumBet").asLong();
        send("Bid", "{\"IdTable\":" + tableId + ",\"HandNumber\":" + hand + ",\"Amount\":" + amount + ",\"Fold\":false}");
    }

    private void send(String type, String data) {
        // Each message is sent whole (last = true), and join keeps the messages in call order.
        socket.sendText("{\"Type\":\"" + type + "\",\"Data\":" + data + "}", true).join();
    }

    @Override
    public synchronized CompletionStage<?> onText(WebSocket webSocket, CharSequence text, boolean last) {
        frame.append(text);
        // The client delivers the next message only after request(1), so without this the listener
        // would hear nothing more.
        webSocket.request(1);
        if (last) {
            try {
                receive(mapper.readTree(frame.toString()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            frame.setLength(0);
        }
        // Returning null lets the client reuse the text at once, which is fine because it has
        // already been copied into frame.
        return null;
    }

    private void receive(JsonNode message) {
        JsonNode data = message.path("Data");
        switch (message.path("MsgType").asInt()) {
            case 2001: // CONNECT_RESPONSE
                id = data.path("IdMember").asInt();
                break;
            case 3: // HAND_START
                hand = data.path("HandNumber").asInt();
                break;
            case 21: // PLAYER_TURN_CHANGE
                // Turn changes of other players are ignored.
                if (data.path("IdPlayer").asInt() != id) {
                    break;
                }
                // A turn with ShowCard set asks to show or muck, and it is always mucked (Show
                // false).
                if (data.path("ShowCard").asBoolean()) {
                    send("ShowCards", "{\"IdTable\":" + tableId + ",\"HandNumber\":" + hand + ",\"Show\":false}");
                } else if (heldHand != hand) {
                    heldHand = hand;
                    held = data;
                } else {
                    bid(data);
                }
                break;
            default:
                break;
        }
    }
}
