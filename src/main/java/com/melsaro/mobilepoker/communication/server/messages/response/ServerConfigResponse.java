package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;

/**
 * websocketAddressChanged is false on the first fetch; true makes the app reconnect instead of
 * starting up.
 */
public class ServerConfigResponse {
    @JsonProperty("serverConfig")
    ServerConfigData serverConfig;
    @JsonProperty("websocketAddressChanged")
    boolean websocketAddressChanged;

    public ServerConfigData getServerConfig() {
        return serverConfig;
    }

    public boolean isWebsocketAddressChanged() {
        return websocketAddressChanged;
    }

    public void setWebsocketAddressChanged(boolean websocketAddressChanged) {
        this.websocketAddressChanged = websocketAddressChanged;
    }
}
