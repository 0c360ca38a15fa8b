/*
 * Receives what WebSocketClient reports: each parsed text message with its type through
 * onMessageReceived, and connection events such as RECONNECTED, wrapped as ErrorData, through
 * onError.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;

public interface WebsocketConnectionCallback {

    void onMessageReceived(MessageResponse response, ResponseType messageType);

    void onError(ErrorData error);
}
