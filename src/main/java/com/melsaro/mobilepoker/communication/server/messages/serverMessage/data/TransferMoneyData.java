package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A transfer to another player that the server carried out.
 */
public class TransferMoneyData {

    @JsonProperty("Amount")
    private long amount;

    @JsonProperty("ReceiverName")
    private String receiverName;

    public long getAmount() {
        return amount;
    }

    public String getReceiverName() {
        return receiverName;
    }
}
