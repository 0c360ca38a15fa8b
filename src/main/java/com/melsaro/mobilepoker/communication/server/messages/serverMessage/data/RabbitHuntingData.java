/*
 * Names only the table the message applies to, under the key IdTable; it carries no other data.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RabbitHuntingData {

    @JsonProperty("IdTable")
    private int tableId;

    public int getTableId() {
        return tableId;
    }
}
