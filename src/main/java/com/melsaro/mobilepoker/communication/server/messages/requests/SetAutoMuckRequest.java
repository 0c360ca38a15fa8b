/*
 * Builds the SetAutoMuck message: create puts one boolean into a private payload, and the private
 * constructor attaches the fixed type, so create is the only way to get one.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Stores the auto-muck preference in the member profile (MemberPreference).
 */
public class SetAutoMuckRequest extends MessageRequest {

    private static final String TYPE = "SetAutoMuck";

    /**
     * create(true) gives a payload that Jackson writes as {"Enabled": true}.
     */
    public static SetAutoMuckRequest create(boolean enabled) {
        return new SetAutoMuckRequest(new Data(enabled));
    }

    private SetAutoMuckRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("Enabled")
        boolean enabled;

        Data(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
