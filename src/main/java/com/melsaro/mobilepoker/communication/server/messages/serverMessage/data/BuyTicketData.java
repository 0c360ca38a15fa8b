/*
 * Read-only payload naming one ticket; the id is a long, read from "IdTicket".
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BuyTicketData {

    @JsonProperty("IdTicket")
    private long ticketId;

    public long getTicketId() {
        return ticketId;
    }
}
