/*
 * Describes one ticket read from JSON, using the same fields for owned and shop entries.
 * ExpirationDate stays a raw string and is not parsed here. TicketsPerPlayer maps a nested object
 * and is null when its key is absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A tournament ticket: owned ones (Quantity held) or shop ones (price EmotikenValue). Its id is
 * the TicketId of the tournaments it enters.
 */
public class Ticket {
    @JsonProperty("Id")
    int id;
    @JsonProperty("Name")
    String name;
    @JsonProperty("Value")
    double value;
    @JsonProperty("Quantity")
    int quantity;
    @JsonProperty("Currency")
    int currencyId;
    @JsonProperty("EmotikenValue")
    long emotikenValue;
    @JsonProperty("ExpirationDate")
    String expirationDate;
    @JsonProperty("TicketsPerPlayer")
    TicketsPerPlayer ticketsPerPlayer;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getEmotikenValue() {
        return emotikenValue;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public TicketsPerPlayer getTicketsPerPlayer() {
        return ticketsPerPlayer;
    }

    /**
     * Maps the nested JSON object, whose one key is MaxAvailableTickets; the value is 0 when that
     * key is missing.
     */
    public static class TicketsPerPlayer {
        @JsonProperty("MaxAvailableTickets")
        int maxAvailableTickets;

        public int getMaxAvailableTickets() {
            return maxAvailableTickets;
        }
    }
}
