/*
 * Callback a screen implements to receive the user-addressed server messages that
 * MessageInfoController relays.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;

/**
 * Messages the server addresses to the user.
 */
public interface MessageInfoCallback extends Callback {
    void onBroadcastMessage(MessageInfoData messageInfoData);

    void onServerAskQuestion(AskQuestionData data);

    /**
     * Receives the server's reply after a government id was submitted.
     */
    void onSubmitGovId(GovIdData data);
}
