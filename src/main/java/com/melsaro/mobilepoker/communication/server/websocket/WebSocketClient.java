/*
 * Wraps one nv-websocket-client socket for a fixed URL and turns its events into calls on a
 * WebsocketConnectionCallback. Parsed text frames go to onMessageReceived, and connection changes,
 * RECONNECTED included, go to onError as ErrorData codes. The constructor only creates the socket;
 * connect() installs a fresh listener and starts an asynchronous handshake, whose outcome arrives
 * later through that listener. The listener shares the client's socket and callback and reports
 * through the client's sendError, so every connection code takes the same path.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import android.text.TextUtils;
import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.util.JsonUtil;
import com.melsaro.mobilepoker.util.LoggingUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class WebSocketClient {

    private static final String TAG = WebSocketClient.class.getSimpleName();

    private final WebsocketConnectionCallback callback;

    private final WebSocket webSocket;

    public WebSocketClient(String url, long pingInterval, WebsocketConnectionCallback callback) {
        this.callback = callback;

        WebSocket webSocketLocal = null;

        try {
            final WebSocketFactory factory = new WebSocketFactory();

            // pingInterval is in milliseconds; the library sends ping frames at that period, and
            // zero turns them off.
            webSocketLocal = factory.createSocket(url).setPingInterval(pingInterval);

        } catch (IOException | NullPointerException e) {
            Log.e(TAG, "Failed to create web socket client!", e);
        } finally {
            // Assigning in finally gives the final field exactly one value on both paths, and that
            // value is null after a failed creation. sendText, isOpenOrConnecting and disconnect
            // check for null, and connect's catch-all logs the resulting exception.
            webSocket = webSocketLocal;
        }
    }

    public void connect() {
        try {
            // Clearing the listeners of a closed or closing socket stops the old listener from
            // reporting on it again before the new one is added.
            if (webSocket.getState() == WebSocketState.CLOSED
                    || webSocket.getState() == WebSocketState.CLOSING) {
                webSocket.clearListeners();
                sendError(ErrorType.CONNECTION_LOST);
            }

            // If the socket is already open or connecting, this returns without touching listeners
            // or reporting anything, so repeated calls start no second handshake.
            if (webSocket.getState() == WebSocketState.OPEN
                    || webSocket.getState() == WebSocketState.CONNECTING) {
                // web socket already open or connecting
                return;
            }


            // CONNECTION_LOST is reported before each attempt, so the callback treats the link as
            // down until onConnected reports RECONNECTED.
            sendError(ErrorType.CONNECTION_LOST);
            webSocket.clearListeners();
            webSocket.addListener(new WebSocketListener(this, webSocket, callback));
            // Returns at once; success, failure and disconnect all arrive later through the
            // listener.
            webSocket.connectAsynchronously();
        } catch (Exception e) {
            Log.e(TAG, "Cannot connect web socket", e);
        }
    }

    /**
     * Text is sent only while the socket is OPEN; otherwise it is dropped rather than queued, and
     * false tells the caller so.
     */
    public boolean sendText(String text) {
        if (webSocket != null && webSocket.getState() == WebSocketState.OPEN) {
            webSocket.sendText(text);
            return true;
        }

        return false;
    }

    /**
     * CREATED counts: connect() has been called and its thread has not started yet.
     */
    public boolean isOpenOrConnecting() {
        return webSocket != null && (webSocket.getState() == WebSocketState.CREATED
                || webSocket.getState() == WebSocketState.CONNECTING || webSocket.getState() == WebSocketState.OPEN);
    }

    public void disconnect() {
        if (webSocket != null) {
            webSocket.disconnect();
        }
    }

    private void sendError(ErrorType errorType) {
        final ErrorData data = new ErrorData();
        data.setErrorCode(errorType.getValue());
        callback.onError(data);
    }

    private static class WebSocketListener extends WebSocketAdapter {

        private final WebSocketClient webSocketClient;
        private final WebsocketConnectionCallback callback;
        private final WebSocket webSocket;

        private WebSocketListener(WebSocketClient webSocketClient,
                                  WebSocket webSocket, WebsocketConnectionCallback callback) {
            this.webSocketClient = webSocketClient;
            this.webSocket = webSocket;
            this.callback = callback;
        }

        @Override
        public void onConnected(WebSocket webSocket, Map<String, List<String>> headers) {
            // Fires on every successful open, including the first, so RECONNECTED also means
            // connected.
            webSocketClient.sendError(ErrorType.RECONNECTED);
        }

        @Override
        public void onTextMessage(WebSocket webSocket, String message) {
            try {
                LoggingUtil.log(TAG, message);

                if (TextUtils.isEmpty(message)) {
                    Log.d(TAG, "Received empty message from server.");
                    return;
                }

                final MessageResponse response = JsonUtil
                        .fromJson(message, MessageResponse.class);
                if (response == null) {
                    Log.d(TAG, "Response not handled" + message);
                    return;
                }

                callback.onMessageReceived(response, response.getMessageType(message));
            } catch (Exception e) {
                Log.e(TAG, "Cannot handle received message!", e);
            }
        }

        @Override
        public void onError(WebSocket websocket, WebSocketException cause) {
            Log.e(TAG, "WebSocket exception occurred! code: " + cause.getError(), cause);

            webSocketClient.sendError(ErrorType.SOCKET_EXCEPTION);
        }

        @Override
        public void onDisconnected(WebSocket websocket,
                                   WebSocketFrame serverCloseFrame,
                                   WebSocketFrame clientCloseFrame,
                                   boolean closedByServer) {
            // Removing the listeners here means this listener hears nothing more from the socket;
            // the next connect() adds a new one.
            webSocket.clearListeners();

            // A close started by the server reports DISCONNECTED_BY_SERVER. Any other disconnect,
            // including one started by disconnect(), reports CONNECTION_LOST.
            if (closedByServer) {
                Log.d(TAG, "Closed by server");
                webSocketClient.sendError(ErrorType.DISCONNECTED_BY_SERVER);
                return;
            }

            webSocketClient.sendError(ErrorType.CONNECTION_LOST);
        }

        @Override
        public void onStateChanged(WebSocket websocket, WebSocketState newState)
                throws Exception {
            super.onStateChanged(websocket, newState);
        }

        @Override
        public void onUnexpectedError(WebSocket websocket, WebSocketException cause) {
            // This case is only logged; no code reaches the callback.
            Log.d(TAG, "Unexpected error occurred!");
        }
    }
}
