/*
 * Carries a table id, a player id and the sit-out flag from IdTable, IdPlayer and SitOut; true
 * means the player now sits out, false that they came back.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A player sat out or came back.
 */
public class PlayerStatusData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("IdPlayer")
    private int playerId;

    @JsonProperty("SitOut")
    private boolean sitOut;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public boolean isSitOut() {
        return sitOut;
    }
}
