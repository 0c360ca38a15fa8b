package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

/**
 * An error or connection state to show; the data may be null.
 */
public interface ErrorCallback extends Callback {
    void error(ErrorType errorType, ErrorData errorData);
}
