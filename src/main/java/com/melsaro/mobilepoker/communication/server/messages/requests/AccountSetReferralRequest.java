package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Joins the club whose referral code is given; an empty code leaves the current club. The reply is
 * ServerMsg ACCOUNT_SET_REFERRAL_RESPONSE.
 */
public class AccountSetReferralRequest extends MessageRequest {

    private static final String TYPE = "AccountSetReferral";

    public static AccountSetReferralRequest join(String referral) {
        return new AccountSetReferralRequest(new Data(referral));
    }

    public static AccountSetReferralRequest leave() {
        return new AccountSetReferralRequest(new Data(""));
    }

    private AccountSetReferralRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("Referral")
        String referral;

        Data(String referral) {
            this.referral = referral;
        }
    }
}
