/*
 * Contract for fanning a message out to a list of ActionControllers: init sets the list, and
 * handleMessage delivers one message with its type already resolved.
 */
package com.melsaro.mobilepoker.communication.server;

import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.List;

public interface MessageHandler {

    void init(List<ActionController> actionControllers);

    void handleMessage(MessageResponse response, ResponseType responseType);
}
