/*
 * Builds a LOCAL_LOGOUT request with no data; its type alone tells the controllers what to do.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Ends the session.
 */
public class LocalLogoutRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalLogoutRequest();
    }

    private LocalLogoutRequest() {
        // Data is null, so getData returns null.
        super(LocalRequestType.LOCAL_LOGOUT, null);
    }
}
