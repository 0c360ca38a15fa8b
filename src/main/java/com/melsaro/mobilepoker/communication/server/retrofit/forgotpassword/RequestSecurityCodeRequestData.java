/*
 * Becomes the JSON body with the single key email. The value has only a setter, so it must be set
 * before requestSecurityCode is called, or null is sent.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the security-code request.
 */
public class RequestSecurityCodeRequestData {

    @JsonProperty("email")
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
