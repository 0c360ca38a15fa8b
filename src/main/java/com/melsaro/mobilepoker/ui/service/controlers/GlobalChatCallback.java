/*
 * Gets the whole list of lobby chat messages held by the store, not only the message that just
 * arrived.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;

import java.util.List;

/**
 * Messages of the lobby chat.
 */
public interface GlobalChatCallback extends Callback {
    void onChatMessage(List<ChatData> messages);
}
