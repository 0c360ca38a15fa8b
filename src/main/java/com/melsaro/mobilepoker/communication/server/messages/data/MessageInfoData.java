package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A message the server broadcasts to the player; Serializable for the dialog's Bundle.
 */
public class MessageInfoData implements Serializable {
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
