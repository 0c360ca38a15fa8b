/*
 * Handles the referral response among server messages and ignores every other code. It reads the
 * reply as a generic JSON tree and branches on its Result code. On a join it marks the user as in
 * a club, then passes the outcome to dispatchData as a call on AccountSetReferralCallback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The answer to a club referral code (ServerMsg ACCOUNT_SET_REFERRAL_RESPONSE {"Result", "Referral",
 * "ClubId", "ErrorMessage"}). Result: 0 joined, 1 left (ClubSettingsController), 2 no change,
 * 3 no club has the code, anything else an error.
 */
public class AccountSetReferralController extends DefaultController<AccountSetReferralCallback> {

    static final int JOINED = 0;
    static final int LEFT = 1;
    private static final int NO_CHANGE = 2;
    private static final int NOT_FOUND = 3;

    private final PokerData pokerData;

    public AccountSetReferralController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        // Any other server message code returns here with nothing read.
        if (serverMessageType != ServerMessageResponseType.ACCOUNT_SET_REFERRAL_RESPONSE) {
            return;
        }
        JsonNode data = response.getData(JsonNode.class);
        // Read once for both the join and not-found replies; a missing field gives an empty string
        // through path and asText, not null.
        String referral = data.path("Referral").asText();
        // A missing or non-numeric Result reads as 0 through asInt, so such a reply takes the
        // JOINED branch.
        switch (data.path("Result").asInt()) {
            case JOINED:
                // Set before dispatch, so a callback that reads pokerData already sees the
                // membership.
                pokerData.setUserIsInClub(true);
                dispatchData(c -> c.onNewReferralSet(referral, data.path("ClubId").asText()));
                break;
            case LEFT:
                break;
            case NO_CHANGE:
                dispatchData(AccountSetReferralCallback::onNoReferralChange);
                break;
            case NOT_FOUND:
                dispatchData(c -> c.onNoRequestedReferralFound(referral));
                break;
            default:
                dispatchData(c -> c.onReferralError(data.path("ErrorMessage").asText()));
                break;
        }
    }
}
