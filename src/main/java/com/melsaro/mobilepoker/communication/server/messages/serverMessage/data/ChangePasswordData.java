/*
 * Carries only the Success flag; a reply without it reads as false, the Java default.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's answer to ChangePasswordRequest (ServerMsg ACCOUNT_PASSWORD_CHANGE_RESPONSE).
 */
public class ChangePasswordData {

    @JsonProperty("Success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
