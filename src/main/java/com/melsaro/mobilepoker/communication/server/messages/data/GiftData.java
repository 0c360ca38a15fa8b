/*
 * Jackson-bound state of one bonus that the player earns points toward. The class has only
 * getters, so its values change only when a new message arrives.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A bonus the player unlocks with points. Type is a GiftType value; Progress is 0 to 100.
 */
public class GiftData {
    @JsonProperty("Id")
    int id;
    @JsonProperty("Type")
    int type;
    /**
     * A raw int currency id; nothing here resolves it to a currency object.
     */
    @JsonProperty("Currency")
    int currency;
    @JsonProperty("PointsRequired")
    long pointsRequired;
    @JsonProperty("Progress")
    int progress;
    /**
     * Both amounts are doubles, and each stays 0 when its key is missing.
     */
    @JsonProperty("AmountRemaining")
    double amountRemaining;
    @JsonProperty("AmountTotal")
    double amountTotal;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCurrency() {
        return currency;
    }

    public long getPointsRequired() {
        return pointsRequired;
    }

    public int getProgress() {
        return progress;
    }

    public double getAmountRemaining() {
        return amountRemaining;
    }

    public double getAmountTotal() {
        return amountTotal;
    }
}
