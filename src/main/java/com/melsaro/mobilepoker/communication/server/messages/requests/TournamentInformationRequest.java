/*
 * Builds the TournamentInformation request: create wraps the tournament id in a private payload,
 * and the private constructor attaches the type constant.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for a tournament's players, prizes, blind structure and tables; the reply is
 * "TournamentInformation".
 */
public class TournamentInformationRequest extends MessageRequest {

    private static final String TYPE = "TournamentInformation";

    /**
     * create(7) gives the payload {"IdTournament": 7}; the id is not validated here.
     */
    public static TournamentInformationRequest create(int tournamentId) {
        return new TournamentInformationRequest(new Data(tournamentId));
    }

    private TournamentInformationRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("IdTournament")
        int tournamentId;

        Data(int tournamentId) {
            this.tournamentId = tournamentId;
        }
    }
}
