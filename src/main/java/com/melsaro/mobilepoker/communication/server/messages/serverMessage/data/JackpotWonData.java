package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.JackpotWinnerData;

import java.util.List;

/**
 * A jackpot won at a table. The animation runs DisplayAnimationTime seconds from the moment the
 * message arrived, also on a screen opened later.
 */
public class JackpotWonData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("DisplayAnimationTime")
    private int displayAnimationTime;

    @JsonProperty("JackpotWinners")
    private List<JackpotWinnerData> jackpotWinners;

    @JsonIgnore
    private final long jackpotReceivedTimeInMillis = System.currentTimeMillis();

    public int getTableId() {
        return tableId;
    }

    public int getDisplayAnimationTime() {
        return displayAnimationTime;
    }

    public List<JackpotWinnerData> getJackpotWinners() {
        return jackpotWinners;
    }

    public long getJackpotReceivedTimeInMillis() {
        return jackpotReceivedTimeInMillis;
    }
}
