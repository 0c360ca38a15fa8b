/*
 * Describes one game of a mixed table's rotation: its variant and limit codes as the server sends
 * them, plus ante, bring-in and small-blind amounts as longs.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MixTableGameVariantData {
    @JsonProperty("Variant")
    int variant;
    @JsonProperty("Limit")
    int limit;
    @JsonProperty("Ante")
    long ante;
    @JsonProperty("BringIn")
    long bringIn;
    /**
     * The small blind.
     */
    @JsonProperty("Blind")
    long blind;

    public int getVariant() {
        return variant;
    }

    public int getLimit() {
        return limit;
    }

    public long getAnte() {
        return ante;
    }

    public long getBringIn() {
        return bringIn;
    }

    /**
     * Only the small blind is carried here, with no separate big-blind field.
     */
    public long getBlind() {
        return blind;
    }
}
