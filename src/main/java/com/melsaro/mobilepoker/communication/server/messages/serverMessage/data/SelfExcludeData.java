package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's answer to SelfExcludeRequest (ServerMsg SELF_EXCLUDE_RESPONSE): whether it was
 * accepted and the date ("yyyy-MM-dd'T'HH:mm:ss", UTC) until which the player cannot play.
 */
public class SelfExcludeData {

    @JsonProperty("Success")
    private boolean success;

    @JsonProperty("ExcludedUntil")
    private String excludedUntil;

    public boolean isSuccess() {
        return success;
    }

    public String getExcludedUntil() {
        return excludedUntil;
    }
}
