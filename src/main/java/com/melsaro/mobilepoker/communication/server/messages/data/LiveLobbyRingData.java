/*
 * Jackson-bound live counters of one ring table, matched to a table by Id; LiveLobbySelectedData
 * reuses this shape.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Live numbers of one ring table; RingSummariesData.update takes them over.
 */
public class LiveLobbyRingData {
    @JsonProperty("Id")
    int id;
    @JsonProperty("PlayerCount")
    int playerCount;
    @JsonProperty("WaitingList")
    int waitingList;
    /**
     * A long, unlike the double amounts in the gift and jackpot data.
     */
    @JsonProperty("AveragePot")
    long averagePot;

    public int getId() {
        return id;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public int getWaitingList() {
        return waitingList;
    }

    public long getAveragePot() {
        return averagePot;
    }
}
