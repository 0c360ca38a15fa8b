/*
 * Read-only holder that Jackson fills from the Id, Name, Currency and Amount keys.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One jackpot and its current amount in its currency.
 */
public class JackpotInfo {
    @JsonProperty("Id")
    int id;
    @JsonProperty("Name")
    String name;
    @JsonProperty("Currency")
    int currency;
    /**
     * Amount is a double here, unlike the long amounts of the other messages, so fractional values
     * pass through.
     */
    @JsonProperty("Amount")
    double amount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }
}
