/*
 * Jackson-bound live counters of one tournament, matched to it by Id.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Live numbers of one tournament; TournamentSummaries.update takes them over.
 */
public class LiveLobbyTournamentData {
    @JsonProperty("Id")
    int id;
    /**
     * 0 when the key is missing.
     */
    @JsonProperty("NbPlayerRegistered")
    int nbPlayerRegistered;
    /**
     * Kept as a raw int; this class maps it to no enum.
     */
    @JsonProperty("Status2")
    int status2;

    public int getId() {
        return id;
    }

    public int getNbPlayerRegistered() {
        return nbPlayerRegistered;
    }

    public int getStatus2() {
        return status2;
    }
}
