package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

import java.util.Map;

/**
 * Asks for a withdrawal through a payment gateway; the server answers with ServerMsg
 * REQUEST_WITHDRAWAL_RESPONSE. Amount and gateway values are sent as for DepositRequest.
 */
public class WithdrawRequest extends MessageRequest {

    private static final String TYPE = "RequestWithdrawal";

    public static WithdrawRequest create(String amount, Map<String, String> gatewayValues) {
        return new WithdrawRequest(new Data(amount, gatewayValues));
    }

    private WithdrawRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("Amount")
        String amount;

        @JsonProperty("GatewayValues")
        Map<String, String> gatewayValues;

        Data(String amount, Map<String, String> gatewayValues) {
            this.amount = amount;
            this.gatewayValues = gatewayValues;
        }
    }
}
