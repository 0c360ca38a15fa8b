/*
 * Listener contract for incoming chat messages, flagged when the local player sent them, and for
 * refused sends.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;

public interface ChatMessageCallback extends Callback {
    void chatMessage(ChatData chatData, boolean isMessageFromYourself);

    void cannotSendMessage();
}
