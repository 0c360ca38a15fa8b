/*
 * Relays three server message types unchanged to every registered MessageInfoCallback. Each
 * handler override maps one incoming message to exactly one callback method, with no state,
 * filtering or ordering between them.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;

/**
 * The server's broadcast messages, questions and the answer to a submitted government id.
 */
public class MessageInfoController extends DefaultController<MessageInfoCallback> {

    @Override
    protected void handleMessageInfo(MessageInfoData messageInfoData) {
        // The decoded payload object is passed to the callback as received, without copying or
        // checking.
        dispatchData(c -> c.onBroadcastMessage(messageInfoData));
    }

    @Override
    protected void handleAskQuestion(AskQuestionData askQuestionData) {
        dispatchData(c -> c.onServerAskQuestion(askQuestionData));
    }

    @Override
    protected void handleSubmitGovId(GovIdData govIdData) {
        dispatchData(c -> c.onSubmitGovId(govIdData));
    }
}
