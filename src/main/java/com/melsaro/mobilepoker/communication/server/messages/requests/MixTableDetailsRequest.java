/*
 * Wraps a table id into a "MixTableDetails" message whose data object has the single property
 * IdTable.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for the game rotation of a mixed table (MixTablesDetails).
 */
public class MixTableDetailsRequest extends MessageRequest {

    private static final String TYPE = "MixTableDetails";

    /**
     * Only the table id is sent; it is passed through unchecked.
     */
    public static MixTableDetailsRequest create(int tableId) {
        return new MixTableDetailsRequest(new Data(tableId));
    }

    private MixTableDetailsRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("IdTable")
        int tableId;

        /**
         * Serialized as {"IdTable": tableId} inside the message data.
         */
        Data(int tableId) {
            this.tableId = tableId;
        }
    }
}
