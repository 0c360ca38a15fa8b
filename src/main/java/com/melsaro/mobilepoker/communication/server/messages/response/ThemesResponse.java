/*
 * Holds the theme list from "themes". It starts as an empty ArrayList, so a reply without that key
 * gives an empty list, not null.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;

import java.util.ArrayList;
import java.util.List;

public class ThemesResponse {
    @JsonProperty("themes")
    List<PokerTheme> themes = new ArrayList<>();

    public List<PokerTheme> getThemes() {
        return themes;
    }
}
