package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A message the server broadcasts to the player.
 */
public class MessageInfoData {
    @JsonProperty("Title")
    String title;
    @JsonProperty("Message")
    String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
