package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;

/**
 * The external alignment link: shown or hidden (ServerMsg EXTERNAL_ALIGNMENT {"Visible"}), and
 * the address to open once the player asked for it (PLAYER_ALIGNMENT_RESPONSE {"Url"}).
 */
public class ExternalAlignmentController extends DefaultController<ExternalAlignmentCallback> {

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        if (serverMessageType == ServerMessageResponseType.EXTERNAL_ALIGNMENT) {
            boolean visible = response.getData(JsonNode.class).path("Visible").asBoolean();
            dispatchData(c -> c.onExternalAlignment(visible));
        } else if (serverMessageType == ServerMessageResponseType.PLAYER_ALIGNMENT_RESPONSE) {
            String url = response.getData(JsonNode.class).path("Url").asText();
            dispatchData(c -> c.openExternalAlignmentUrl(url));
        }
    }
}
