package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The GiftUnlocked message: the amount paid to the user for the gift (smallest unit).
 */
public class GiftUnlockedData {
    @JsonProperty("Amount")
    double amount;

    public double getAmount() {
        return amount;
    }
}
