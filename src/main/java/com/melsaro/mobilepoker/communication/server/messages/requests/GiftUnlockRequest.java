/*
 * Sends a "GiftUnlock" message pairing a gift id with the amount it pays out.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Unlocks a gift (or a refer-a-friend bonus) for the amount it pays out.
 */
public class GiftUnlockRequest extends MessageRequest {

    private static final String TYPE = "GiftUnlock";

    /**
     * The amount is a double, unlike the long amounts of other requests, so it can go out with a
     * fractional part, e.g. 2.5.
     */
    public static GiftUnlockRequest create(int giftId, double amount) {
        return new GiftUnlockRequest(new Data(giftId, amount));
    }

    private GiftUnlockRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("Id")
        int id;

        /**
         * Written as a JSON number; nothing here rounds or checks the sign.
         */
        @JsonProperty("Amount")
        double amount;

        Data(int id, double amount) {
            this.id = id;
            this.amount = amount;
        }
    }
}
