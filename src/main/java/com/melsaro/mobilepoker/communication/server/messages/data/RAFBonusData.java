/*
 * Describes one refer-a-friend entry read from JSON: the referred member's id and name, a currency
 * id, the expected amount, an unlocked flag and an integer progress. referrerGift stays null when
 * its key is absent, so callers check it before use.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A refer-a-friend bonus: the referred member's progress, and the referrer's gift if there is one.
 */
public class RAFBonusData {
    @JsonProperty("IdMember")
    int idMember;
    @JsonProperty("Username")
    String username;
    @JsonProperty("Currency")
    int currency;
    @JsonProperty("Unlocked")
    boolean unlocked;
    @JsonProperty("ExpectedAmount")
    double expectedAmount;
    @JsonProperty("Progress")
    int progress;
    @JsonProperty("ReferrerGift")
    GiftData referrerGift;

    public int getIdMember() {
        return idMember;
    }

    public String getUsername() {
        return username;
    }

    public int getCurrency() {
        return currency;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public double getExpectedAmount() {
        return expectedAmount;
    }

    public int getProgress() {
        return progress;
    }

    public GiftData getReferrerGift() {
        return referrerGift;
    }
}
