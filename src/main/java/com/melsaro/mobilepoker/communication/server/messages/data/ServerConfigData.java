package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where the game server is: its HTTP base (settings, login token, avatars), the themes server,
 * the skin and platform this client logs in as, and the websocket ping interval in ms. The empty
 * default stands until the remote configuration arrives.
 */
public class ServerConfigData {
    @JsonProperty("serverHttp")
    String serverHttp;
    @JsonProperty("themesServer")
    String themesServer;
    @JsonProperty("skinName")
    String skinName;
    @JsonProperty("platformVersion")
    int platformVersion;
    @JsonProperty("serverPingInterval")
    int serverPingInterval;

    public String getServerHttp() {
        return serverHttp;
    }

    public String getThemesServer() {
        return themesServer;
    }

    public String getSkinName() {
        return skinName;
    }

    public int getPlatformVersion() {
        return platformVersion;
    }

    public int getServerPingInterval() {
        return serverPingInterval;
    }
}
