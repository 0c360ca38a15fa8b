package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One row of the TransactionsHistory message: when, what (as the server names it), the amount in
 * the currency's smallest unit (negative when money left the account) and its state.
 */
public class TransactionData {
    @JsonProperty("Date")
    String date;
    @JsonProperty("Type")
    String type;
    @JsonProperty("Amount")
    long amount;
    @JsonProperty("Status")
    String status;

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
