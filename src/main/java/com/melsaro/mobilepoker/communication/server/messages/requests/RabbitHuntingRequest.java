/*
 * Sends the user's yes or no to the rabbit-hunting offer for one table, with the type string
 * passed inline.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Answers the rabbit-hunting offer: {"Type": "RabbitHunting", "Data": {"IdTable": 12,
 * "Accept": true}}.
 */
public class RabbitHuntingRequest extends MessageRequest {

    private RabbitHuntingRequest(Data data) {
        super("RabbitHunting", data);
    }

    /**
     * Both choices use this one factory: accept false declines and accept true accepts, with the
     * same table id either way.
     */
    public static RabbitHuntingRequest create(int tableId, boolean accept) {
        return new RabbitHuntingRequest(new Data(tableId, accept));
    }

    private static class Data {
        @JsonProperty("IdTable")
        private final int tableId;
        @JsonProperty("Accept")
        private final boolean accept;

        Data(int tableId, boolean accept) {
            this.tableId = tableId;
            this.accept = accept;
        }
    }
}
