/*
 * Four player counts the server reports, read by Jackson from PlayersConnected, PlayersRing,
 * PlayersTournament and PlayersIdles, and exposed only through getters. Nothing in this code
 * defines how the counts relate, for example whether they overlap.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class StatsPlayerOnlineData {

    @JsonProperty("PlayersConnected")
    private int playersConnected;

    @JsonProperty("PlayersRing")
    private int playersRing;

    @JsonProperty("PlayersTournament")
    private int playersTournament;

    @JsonProperty("PlayersIdles")
    private int playersIdles;

    public int getPlayersConnected() {
        return playersConnected;
    }

    public int getPlayersRing() {
        return playersRing;
    }

    public int getPlayersTournament() {
        return playersTournament;
    }

    public int getPlayersIdles() {
        return playersIdles;
    }
}
