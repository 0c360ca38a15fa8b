/*
 * Jackson-bound pair of a winner's name and prize, read from the keys Name and Prize.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JackpotWinnerData {
    @JsonProperty("Name")
    String name;
    @JsonProperty("Prize")
    double prize;

    public String getName() {
        return name;
    }

    public double getPrize() {
        return prize;
    }
}
