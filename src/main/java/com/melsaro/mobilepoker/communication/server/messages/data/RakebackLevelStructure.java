package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rakeback levels of one currency, lowest first (names or ordinals of RakebackLevel).
 */
public class RakebackLevelStructure {
    @JsonProperty("Currency")
    int currency;
    @JsonProperty("Levels")
    List<RakebackLevel> rakebackLevelList = new ArrayList<>();

    public int getCurrency() {
        return currency;
    }

    public List<RakebackLevel> getRakebackLevelList() {
        return rakebackLevelList;
    }
}
