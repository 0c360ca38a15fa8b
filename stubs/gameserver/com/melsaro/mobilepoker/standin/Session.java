/*
 * Part of the game server stand-in (see GameServerStandIn): one websocket connection of the app,
 * the account that logged in on it, and the helpers that send the server's envelopes
 * {"Type": ..., "Data": ...} and {"Type": "ServerMsg", "MsgType": code, "Data": ...}.
 */
package com.melsaro.mobilepoker.standin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;

public final class Session {
    /** ServerMessageResponseType.ERROR */
    public static final int ERROR = 1300;

    private final GameServerStandIn server;
    private final WebSocket socket;
    private ObjectNode account;
    /** The ring table whose live numbers the app subscribed to (LiveLobbySelected), or 0. */
    private int selectedTable;

    Session(GameServerStandIn server, WebSocket socket) {
        this.server = server;
        this.socket = socket;
    }

    public GameServerStandIn getServer() {
        return server;
    }

    /** The world's account of the user logged in on this socket, or null before login. */
    public ObjectNode getAccount() {
        return account;
    }

    void setAccount(ObjectNode account) {
        this.account = account;
    }

    public int getSelectedTable() {
        return selectedTable;
    }

    void setSelectedTable(int selectedTable) {
        this.selectedTable = selectedTable;
    }

    public void send(String type, JsonNode data) {
        ObjectNode message = server.object();
        message.put("Type", type);
        message.set("Data", data);
        write(message);
    }

    public void sendServerMessage(int code, JsonNode data) {
        ObjectNode message = server.object();
        message.put("Type", "ServerMsg");
        message.put("MsgType", code);
        message.set("Data", data);
        write(message);
    }

    /** ServerMsg ERROR with an ErrorType code and its text. */
    public void sendError(int errorCode, String text) {
        sendServerMessage(ERROR, server.object().put("ErrorCode", errorCode).put("ErrorText", text));
    }

    void close() {
        socket.close();
    }

    void drop() {
        socket.closeConnection(CloseFrame.ABNORMAL_CLOSE, "dropped");
    }

    private void write(ObjectNode message) {
        try {
            String text = server.mapper.writeValueAsString(message);
            GameServerStandIn.log("-> " + text);
            if (socket.isOpen()) {
                socket.send(text);
            }
        } catch (JsonProcessingException e) {
            GameServerStandIn.log("cannot write " + message.path("Type") + ": " + e);
        }
    }
}
