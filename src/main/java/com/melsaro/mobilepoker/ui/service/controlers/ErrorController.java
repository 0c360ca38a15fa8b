package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

/**
 * Every server error and local error notice reaches the screens; a code no ErrorType lists is
 * UNKNOWN.
 */
public class ErrorController extends DefaultController<ErrorCallback> {

    @Override
    protected void handleError(ErrorData errorData) {
        ErrorType type = ErrorType.getByValue(errorData.getErrorCode());
        dispatchData(c -> c.error(type, errorData));
    }
}
