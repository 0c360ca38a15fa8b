/*
 * Sends MessageRequest objects as JSON text through a single WebSocketClient that it creates and
 * drops. connect builds and starts a client only when none is usable, and disconnect closes the
 * client and clears the field. sendMessage serializes each request with toJson and logs, rather
 * than queues, any request that cannot go out.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

public class WebSocketMessageSender extends MessageSender<MessageRequest> {

    private static final String TAG = MessageSender.class.getSimpleName();
    private WebSocketClient webSocketClient;

    @Override
    public void sendMessage(MessageRequest messageRequest) {
        // Before connect, or after disconnect, requests are logged and discarded.
        if (webSocketClient == null) {
            Log.e(TAG, "Web socket is not created!");
            return;
        }

        try {
            final String json = messageRequest.toJson();
            final boolean sent = webSocketClient.sendText(json);

            if (sent) {
                Log.d(TAG, "Request sent: " + json);
            } else {
                Log.d(TAG, "Closed socket, could not send request: " + json);
            }

        } catch (JsonProcessingException e) {
            Log.e(TAG, "Cannot convert object to json string", e);
        }
    }

    public void disconnect() {
        if (webSocketClient != null) {
            webSocketClient.disconnect();
            // Clearing the field makes the next connect build a fresh client instead of reusing
            // the closed one.
            webSocketClient = null;
        }
    }

    public void connect(String url,
                        long pingInterval,
                        WebsocketConnectionCallback callback) {
        // A socket still open or connecting is kept; one that is gone is let go for a new one.
        if (webSocketClient != null && webSocketClient.isOpenOrConnecting()) {
            return;
        }
        webSocketClient = new WebSocketClient(url, pingInterval, callback);

        webSocketClient.connect();
    }
}
