package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Excludes the player from playing for a number of days: {"Type": "SelfExclude", "Data":
 * {"Days": n}}. The server answers with ServerMsg SELF_EXCLUDE_RESPONSE.
 */
public class SelfExcludeRequest extends MessageRequest {

    private SelfExcludeRequest(Data data) {
        super("SelfExclude", data);
    }

    public static SelfExcludeRequest create(int days) {
        return new SelfExcludeRequest(new Data(days));
    }

    private static class Data {
        @JsonProperty("Days")
        private final int days;

        Data(int days) {
            this.days = days;
        }
    }
}
