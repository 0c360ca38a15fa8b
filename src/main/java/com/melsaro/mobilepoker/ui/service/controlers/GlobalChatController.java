package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The lobby chat: chat messages of no table (id 0), kept in the store.
 */
public class GlobalChatController extends DefaultController<GlobalChatCallback> {

    private final PokerData pokerData;

    public GlobalChatController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleChat(ChatData chatData) {
        if (chatData.getTableId() <= 0) {
            dispatchData(c -> c.onChatMessage(pokerData.getLobbyChatMessages()));
        }
    }
}
