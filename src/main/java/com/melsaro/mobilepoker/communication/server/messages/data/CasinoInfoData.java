package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A casino game offered from the lobby, opened at its url.
 */
public class CasinoInfoData {
    @JsonProperty("Name")
    String name;
    @JsonProperty("Url")
    String url;
    @JsonProperty("Image")
    String image;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
