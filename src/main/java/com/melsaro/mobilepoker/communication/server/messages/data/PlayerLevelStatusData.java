package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The player's rakeback level in one currency: Level indexes that currency's level list,
 * Progress (0 to 100) is the way to the next one.
 */
public class PlayerLevelStatusData {
    @JsonProperty("Currency")
    int currencyId;
    @JsonProperty("Level")
    int level;
    @JsonProperty("Progress")
    int progress;
    @JsonProperty("RewardPercentage")
    double rewardPercentage;
    @JsonProperty("RewardPercentageNextLevel")
    double rewardPercentageNextLevel;

    public int getCurrencyId() {
        return currencyId;
    }

    public int getLevel() {
        return level;
    }

    public int getProgress() {
        return progress;
    }

    public double getRewardPercentage() {
        return rewardPercentage;
    }

    public double getRewardPercentageNextLevel() {
        return rewardPercentageNextLevel;
    }
}
