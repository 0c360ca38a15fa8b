/*
 * Bundles several server responses in one JSON object, so skin settings, skin colors, server
 * config, app update and themes can be read together. Skin colors and themes start as empty
 * instances, so their getters return an object even when the JSON lacks those keys. The other
 * three fields stay null in that case, and callers must check them.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.response.AppUpdateResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SkinColorsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SkinSettingsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.ThemesResponse;

public class RemoteConfigData {
    @JsonProperty("SkinSettingsResponse")
    SkinSettingsResponse skinSettings;

    /**
     * An explicit JSON null still replaces this default, as does calling setSkinColors with null.
     */
    @JsonProperty("SkinColorsResponse")
    SkinColorsResponse skinColors = new SkinColorsResponse();

    @JsonProperty("ServerConfigResponse")
    ServerConfigResponse serverConfig;

    @JsonProperty("AppUpdateResponse")
    AppUpdateResponse appUpdate;

    /**
     * Follows the same default rule as skinColors, so a null reaches callers only if the JSON or
     * setThemes supplies one.
     */
    @JsonProperty("ThemesResponse")
    ThemesResponse themes = new ThemesResponse();

    public SkinSettingsResponse getSkinSettings() {
        return skinSettings;
    }

    public void setSkinSettings(SkinSettingsResponse skinSettings) {
        this.skinSettings = skinSettings;
    }

    public SkinColorsResponse getSkinColors() {
        return skinColors;
    }

    public void setSkinColors(SkinColorsResponse skinColors) {
        this.skinColors = skinColors;
    }

    public ServerConfigResponse getServerConfig() {
        return serverConfig;
    }

    public void setServerConfig(ServerConfigResponse serverConfig) {
        this.serverConfig = serverConfig;
    }

    public AppUpdateResponse getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(AppUpdateResponse appUpdate) {
        this.appUpdate = appUpdate;
    }

    public ThemesResponse getThemes() {
        return themes;
    }

    public void setThemes(ThemesResponse themes) {
        this.themes = themes;
    }
}
