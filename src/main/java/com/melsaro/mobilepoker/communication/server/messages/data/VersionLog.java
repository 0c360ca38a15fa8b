package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What changed in one app version, in several languages.
 */
public class VersionLog {
    @JsonProperty("VersionName")
    String versionName;
    @JsonProperty("Changes")
    TranslatableData[] changes;

    public String getVersionName() {
        return versionName;
    }

    public TranslatableData[] getChanges() {
        return changes;
    }
}
