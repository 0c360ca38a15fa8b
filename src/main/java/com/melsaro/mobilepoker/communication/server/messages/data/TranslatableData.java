package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A server text in one language; an array of these holds one text in several languages.
 */
public class TranslatableData implements Serializable {
    @JsonProperty("language")
    String language;
    @JsonProperty("text")
    String text;

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }
}
