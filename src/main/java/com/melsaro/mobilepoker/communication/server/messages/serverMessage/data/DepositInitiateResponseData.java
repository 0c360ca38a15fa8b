package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error code 0 means the deposit was started and DepositUrl is the page that takes it.
 */
public class DepositInitiateResponseData {

    @JsonProperty("ErrorCode")
    private int errorCode;

    @JsonProperty("DepositUrl")
    private String depositUrl;

    public int getErrorCode() {
        return errorCode;
    }

    public String getDepositUrl() {
        return depositUrl;
    }
}
