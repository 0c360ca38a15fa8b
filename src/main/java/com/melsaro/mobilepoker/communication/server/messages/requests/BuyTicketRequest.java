/*
 * Wraps a ticket id into a "BuyTicket" message whose data object has the single property Id.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Buys a shop ticket; the server answers with ServerMsg BUY_TICKET_RESPONSE.
 */
public class BuyTicketRequest extends MessageRequest {

    private static final String TYPE = "BuyTicket";

    /**
     * The ticket id is sent as given; no currency or quantity accompanies it, so one call buys one
     * ticket id.
     */
    public static BuyTicketRequest create(int ticketId) {
        return new BuyTicketRequest(new Data(ticketId));
    }

    private BuyTicketRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("Id")
        int id;

        Data(int id) {
            this.id = id;
        }
    }
}
