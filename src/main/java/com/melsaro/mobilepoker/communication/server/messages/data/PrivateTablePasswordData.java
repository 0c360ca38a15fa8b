package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Whether a private ring table now asks for a password.
 */
public class PrivateTablePasswordData {
    @JsonProperty("IdTable")
    int tableId;
    @JsonProperty("Locked")
    boolean locked;

    public int getTableId() {
        return tableId;
    }

    public boolean isLocked() {
        return locked;
    }
}
