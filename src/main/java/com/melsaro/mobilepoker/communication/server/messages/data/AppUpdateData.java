package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The newest app version (2.3.0.4 is 2030004) and where its APK is; force blocks login until it
 * is installed. The empty default means no update.
 */
public class AppUpdateData {
    @JsonProperty("appVersion")
    int appVersion;
    @JsonProperty("force")
    boolean force;
    @JsonProperty("url")
    String url;

    public int getAppVersion() {
        return appVersion;
    }

    public boolean isForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }
}
