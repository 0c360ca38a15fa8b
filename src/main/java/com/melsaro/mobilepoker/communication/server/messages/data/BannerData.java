package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A lobby banner: image, the list position it is shown in, and a BannerAction value.
 */
public class BannerData {
    @JsonProperty("Img")
    String img;
    @JsonProperty("Position")
    String position;
    @JsonProperty("Action")
    int action;
    @JsonProperty("Url")
    String url;
    @JsonProperty("TournamentId")
    int tournamentId;

    public String getImg() {
        return img;
    }

    public String getPosition() {
        return position;
    }

    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public int getTournamentId() {
        return tournamentId;
    }
}
