package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Submits the number of a government id for account verification; the server answers with
 * ServerMsg ACCOUNT_SUBMIT_GOV_ID_RESPONSE.
 */
public class SubmitGovIdRequest extends MessageRequest {

    private static final String TYPE = "AccountSubmitGovId";

    public static SubmitGovIdRequest create(String govId) {
        return new SubmitGovIdRequest(new Data(govId));
    }

    private SubmitGovIdRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("GovId")
        String govId;

        Data(String govId) {
            this.govId = govId;
        }
    }
}
