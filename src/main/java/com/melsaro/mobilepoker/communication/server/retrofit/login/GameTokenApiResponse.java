package com.melsaro.mobilepoker.communication.server.retrofit.login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to the game-token request: the token and the websocket URL on success, otherwise an error
 * code and message (an ErrorType value).
 */
public class GameTokenApiResponse {

    @JsonProperty("token")
    private String token;

    @JsonProperty("url")
    private String url;

    @JsonProperty("code")
    private int code;

    @JsonProperty("message")
    private String message;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
