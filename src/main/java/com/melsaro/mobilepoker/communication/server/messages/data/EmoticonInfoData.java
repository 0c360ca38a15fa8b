/*
 * Jackson-bound description of one emoticon, read from PascalCase keys. setLocked is the only
 * setter, so locked is the one field that can change after parsing.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An emoticon: a GIF (Gif true) or a text chat bubble. Locked ones are bought for Cost emotikens
 * or, when OnlyAchievementToUnlock, earned.
 */
public class EmoticonInfoData implements Serializable {
    @JsonProperty("Id")
    int id;
    @JsonProperty("Gif")
    boolean gif;
    /**
     * A count of emotikens, not a money amount; it stays 0 when the key is absent, because Jackson
     * leaves the field at its default.
     */
    @JsonProperty("Cost")
    int cost;
    @JsonProperty("Locked")
    boolean locked;
    @JsonProperty("OnlyAchievementToUnlock")
    boolean onlyAchievementToUnlock;
    @JsonProperty("ImageUrl")
    String imageUrl;
    @JsonProperty("SoundUrl")
    String soundUrl;
    @JsonProperty("Title")
    String title;
    @JsonProperty("Text")
    String text;
    /**
     * Null when the key is missing, as with every String field here.
     */
    @JsonProperty("AchievementDescription")
    String achievementDescription;

    public int getId() {
        return id;
    }

    public boolean isGif() {
        return gif;
    }

    public int getCost() {
        return cost;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Changes only this object; the next message from the server carries its own value and
     * replaces nothing here.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Named without the is prefix; Jackson still binds the field through its JsonProperty
     * annotation rather than through this method.
     */
    public boolean onlyAchievementToUnlock() {
        return onlyAchievementToUnlock;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAchievementDescription() {
        return achievementDescription;
    }
}
