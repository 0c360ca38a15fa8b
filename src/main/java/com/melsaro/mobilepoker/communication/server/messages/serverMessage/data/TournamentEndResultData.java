package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's finish in a tournament: Place (1 = winner) and the Prize won.
 */
public class TournamentEndResultData {

    @JsonProperty("IdTournament")
    private int tournamentId;

    @JsonProperty("Place")
    private int place;

    @JsonProperty("Prize")
    private long prize;

    public int getTournamentId() {
        return tournamentId;
    }

    public int getPlace() {
        return place;
    }

    public long getPrize() {
        return prize;
    }
}
