package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

import java.util.Map;

/**
 * Starts a deposit through a payment gateway; the server answers with ServerMsg
 * DEPOSIT_INITIATE_RESPONSE holding the payment page to open. The amount is sent as the user typed
 * it; the gateway values map each form field's name to the user's entry.
 */
public class DepositRequest extends MessageRequest {

    private static final String TYPE = "Deposit";

    public static DepositRequest create(String amount, int predefinedAmount, long stackDataId, Map<String, String> gatewayValues) {
        return new DepositRequest(new Data(amount, predefinedAmount, stackDataId, gatewayValues));
    }

    private DepositRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("Amount")
        String amount;

        @JsonProperty("PredefinedAmount")
        int predefinedAmount;

        @JsonProperty("StackDataId")
        long stackDataId;

        @JsonProperty("GatewayValues")
        Map<String, String> gatewayValues;

        Data(String amount, int predefinedAmount, long stackDataId, Map<String, String> gatewayValues) {
            this.amount = amount;
            this.predefinedAmount = predefinedAmount;
            this.stackDataId = stackDataId;
            this.gatewayValues = gatewayValues;
        }
    }
}
