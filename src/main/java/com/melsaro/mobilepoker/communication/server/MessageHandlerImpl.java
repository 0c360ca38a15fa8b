package com.melsaro.mobilepoker.communication.server;

import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every server message to every controller in list order; each decodes the payload for the
 * hook it is for.
 */
public class MessageHandlerImpl implements MessageHandler {

    private final List<ActionController> actionControllers = new ArrayList<>();

    @Override
    public void init(List<ActionController> actionControllers) {
        this.actionControllers.clear();
        this.actionControllers.addAll(actionControllers);
    }

    @Override
    public void handleMessage(MessageResponse response, ResponseType responseType) {
        for (ActionController actionController : actionControllers) {
            actionController.handleMessage(response, responseType);
        }
    }
}
