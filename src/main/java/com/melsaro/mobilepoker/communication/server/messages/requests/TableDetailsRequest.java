package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for the full state of a table the user has just opened.
 */
public class TableDetailsRequest extends MessageRequest {

    private static final String TYPE = "TableDetails";

    public static TableDetailsRequest create(int tableId) {
        return new TableDetailsRequest(new Data(tableId, null));
    }

    /**
     * Again for a private table, with the password the user typed.
     */
    public static TableDetailsRequest create(int tableId, String password) {
        return new TableDetailsRequest(new Data(tableId, password));
    }

    private TableDetailsRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("IdTable")
        int tableId;

        @JsonProperty("Password")
        String password;

        Data(int tableId, String password) {
            this.tableId = tableId;
            this.password = password;
        }
    }
}
