package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;

/**
 * Hands an error (a server error or a connection event code) to the controllers as the server's
 * errors would be.
 */
public class LocalErrorRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(ErrorData errorData) {
        return new LocalErrorRequest(errorData);
    }

    private LocalErrorRequest(ErrorData errorData) {
        super(LocalRequestType.LOCAL_ERROR, errorData);
    }
}
