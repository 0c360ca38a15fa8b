/*
 * Wraps a list of hand summaries under the key Hands. The list starts empty, so a message without
 * the key gives an empty list; only an explicit null makes it null.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's last hands, newest first, each with the id of the player who won it.
 */
public class HandHistoryData {
    @JsonProperty("Hands")
    List<Hand> hands = new ArrayList<>();

    public List<Hand> getHands() {
        return hands;
    }

    /**
     * Static nested, so Jackson can create it without an enclosing instance.
     */
    public static class Hand {
        @JsonProperty("HandId")
        long handId;
        @JsonProperty("TableName")
        String tableName;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        @JsonProperty("Date")
        String date;
        @JsonProperty("WinnerId")
        int winnerId;

        public long getHandId() {
            return handId;
        }

        public String getTableName() {
            return tableName;
        }

        public String getDate() {
            return date;
        }

        public int getWinnerId() {
            return winnerId;
        }
    }
}
