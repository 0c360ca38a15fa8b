package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetHandHistoryRequest;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;

/**
 * The hands the user played, for the lobby's hand history drawer.
 */
public class HandHistoryController extends DefaultController<HandHistoryCallback> {

    private final MessageSender<MessageRequest> messageSender;

    public HandHistoryController(MessageSender<MessageRequest> messageSender) {
        this.messageSender = messageSender;
    }

    /**
     * The history the server sends at login comes before any lobby is there, so a screen that
     * registers asks for it again.
     */
    @Override
    public void addCallback(HandHistoryCallback callback) {
        super.addCallback(callback);
        messageSender.sendMessage(GetHandHistoryRequest.create());
    }

    @Override
    protected void handleHandHistory(HandHistoryData data) {
        dispatchData(c -> c.updateHandHistory(data));
    }
}
