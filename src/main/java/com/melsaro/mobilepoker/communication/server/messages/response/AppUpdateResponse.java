/*
 * Holds the app-update data read from the "appUpdate" key, exposed only through its getter; it is
 * null when the key is absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;

public class AppUpdateResponse {
    @JsonProperty("appUpdate")
    AppUpdateData appUpdate;

    public AppUpdateData getAppUpdate() {
        return appUpdate;
    }
}
