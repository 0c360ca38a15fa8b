/*
 * Carries the skin settings from "skinSettings" together with the single-skin flag. Both are
 * read-only and stay null or false when their keys are missing.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;

/**
 * singleSkin: the app serves one skin only.
 */
public class SkinSettingsResponse {
    @JsonProperty("skinSettings")
    SkinSettingsData skinSettings;
    @JsonProperty("singleSkin")
    boolean singleSkin;

    public SkinSettingsData getSkinSettings() {
        return skinSettings;
    }

    public boolean isSingleSkin() {
        return singleSkin;
    }
}
