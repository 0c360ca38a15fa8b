/*
 * Builds the TournamentRegistration message. register and unregister share the type and the
 * tournament id and set the Register flag to true or false, so one message type covers both
 * joining and withdrawing.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Registers for a tournament or withdraws from it.
 */
public class TournamentRegistrationRequest extends MessageRequest {

    private static final String TYPE = "TournamentRegistration";

    public static TournamentRegistrationRequest register(int tournamentId) {
        return new TournamentRegistrationRequest(new Data(tournamentId, true));
    }

    /**
     * unregister(7) sends {"IdTournament": 7, "Register": false}; there is no separate type for
     * withdrawing.
     */
    public static TournamentRegistrationRequest unregister(int tournamentId) {
        return new TournamentRegistrationRequest(new Data(tournamentId, false));
    }

    /**
     * The constructor is private, so the Register flag is set only by the two named factories.
     */
    private TournamentRegistrationRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("IdTournament")
        int tournamentId;

        @JsonProperty("Register")
        boolean register;

        Data(int tournamentId, boolean register) {
            this.tournamentId = tournamentId;
            this.register = register;
        }
    }
}
