/*
 * Sends one "LiveLobbySelected" message shape for both subscribing and unsubscribing, telling them
 * apart by the Subscribe flag.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Subscribes to the live lobby data of the active table (LiveLobbyRingSelected), or ends it.
 */
public class LiveLobbySelectedRequest extends MessageRequest {

    private static final String TYPE = "LiveLobbySelected";

    /**
     * Subscribe is true and IdTable names the table whose live lobby data is wanted.
     */
    public static LiveLobbySelectedRequest subscribe(int tableId) {
        return new LiveLobbySelectedRequest(new Data(tableId, true));
    }

    /**
     * No table id is taken, so IdTable is sent as 0 with Subscribe false; the message ends the
     * subscription without naming a table.
     */
    public static LiveLobbySelectedRequest unsubscribe() {
        return new LiveLobbySelectedRequest(new Data(0, false));
    }

    private LiveLobbySelectedRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("IdTable")
        int tableId;

        @JsonProperty("Subscribe")
        boolean subscribe;

        /**
         * Both values go out as given, with no check that tableId is nonzero when subscribing.
         */
        Data(int tableId, boolean subscribe) {
            this.tableId = tableId;
            this.subscribe = subscribe;
        }
    }
}
