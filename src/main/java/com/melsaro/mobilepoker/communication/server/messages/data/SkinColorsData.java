package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * The skin's button colours: colour resource name to "#RRGGBB" or "#AARRGGBB".
 */
public class SkinColorsData {
    @JsonProperty("buttonColors")
    Map<String, String> buttonColors = new HashMap<>();

    public Map<String, String> getButtonColors() {
        return buttonColors;
    }
}
