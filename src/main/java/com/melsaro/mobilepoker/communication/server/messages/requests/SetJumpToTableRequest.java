/*
 * Builds the SetJumpToTable message: create wraps the flag in a private Data payload that Jackson
 * writes as {"Enabled": flag}, and the private constructor pairs it with the fixed type string.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Stores the jump-to-table preference in the member profile (MemberPreference).
 */
public class SetJumpToTableRequest extends MessageRequest {

    private static final String TYPE = "SetJumpToTable";

    public static SetJumpToTableRequest create(boolean enabled) {
        return new SetJumpToTableRequest(new Data(enabled));
    }

    /**
     * The constructor takes Object, but it is private, so only Data payloads reach it, and only
     * through create.
     */
    private SetJumpToTableRequest(Object data) {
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
