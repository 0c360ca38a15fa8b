package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A language the skin offers: its code (e.g. "en") and the name shown for it.
 */
public class LanguageData implements Serializable {
    @JsonProperty("code")
    String code;
    @JsonProperty("name")
    String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
