package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Call-time rule of a ring table: how many minutes a player who called time has to play.
 */
public class CallTimeConfiguration {
    @JsonProperty("CallTimeMinutes")
    int callTimeMinutes;

    public int getCallTimeMinutes() {
        return callTimeMinutes;
    }
}
