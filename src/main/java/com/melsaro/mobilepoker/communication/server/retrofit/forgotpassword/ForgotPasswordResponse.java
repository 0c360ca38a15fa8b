package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to both password-reset steps: code 0 means done, any other code comes with a message for
 * the user.
 */
public class ForgotPasswordResponse {

    @JsonProperty("code")
    private int code;

    @JsonProperty("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
