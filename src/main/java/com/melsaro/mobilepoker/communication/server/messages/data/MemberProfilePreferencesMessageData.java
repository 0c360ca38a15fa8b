/*
 * Carries the member's three table preferences as read from the server's JSON; each flag is mapped
 * from its capitalised key and stays false when that key is absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MemberProfilePreferencesMessageData implements Serializable {
    @JsonProperty("AutoMuck")
    boolean autoMuck;
    @JsonProperty("RunItTwice")
    boolean runItTwice;
    @JsonProperty("JumpToTable")
    boolean jumpToTable;

    public boolean isAutoMuck() {
        return autoMuck;
    }

    public boolean isRunItTwice() {
        return runItTwice;
    }

    public boolean isJumpToTable() {
        return jumpToTable;
    }
}
