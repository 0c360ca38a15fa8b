/*
 * Read-only message naming a table and a player from the JSON keys IdTable and IdPlayer; with no
 * setters, Jackson fills it through the annotated fields.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class StartedRabbitHuntingData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("IdPlayer")
    private int playerId;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
