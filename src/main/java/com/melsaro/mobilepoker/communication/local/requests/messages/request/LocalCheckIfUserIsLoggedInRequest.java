/*
 * Builds a LOCAL_CHECK_IF_USER_IS_LOGGED_IN request that carries no data.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks the service for the login state; the answer comes through CheckIfUserIsLoggedInCallback.
 */
public class LocalCheckIfUserIsLoggedInRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalCheckIfUserIsLoggedInRequest();
    }

    private LocalCheckIfUserIsLoggedInRequest() {
        // Passes null data, so getData on this request returns null and receivers have no payload
        // to read.
        super(LocalRequestType.LOCAL_CHECK_IF_USER_IS_LOGGED_IN, null);
    }
}
