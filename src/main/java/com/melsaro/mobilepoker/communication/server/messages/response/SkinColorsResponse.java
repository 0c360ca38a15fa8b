/*
 * Wraps the "skinColors" data. The field starts as an empty SkinColorsData, so without that key
 * the getter returns that object rather than null.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;

public class SkinColorsResponse {
    @JsonProperty("skinColors")
    SkinColorsData skinColors = new SkinColorsData();

    public SkinColorsData getSkinColors() {
        return skinColors;
    }
}
