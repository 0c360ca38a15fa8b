package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A null ErrorMessage means the request was accepted; WithdrawalUrl is the page that completes
 * it, where the skin opens one.
 */
public class RequestWithdrawalResponseData {

    @JsonProperty("ErrorMessage")
    private String errorMessage;

    @JsonProperty("WithdrawalUrl")
    private String withdrawalUrl;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getWithdrawalUrl() {
        return withdrawalUrl;
    }
}
