package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for the player's external alignment link; the reply is ServerMsg PLAYER_ALIGNMENT_RESPONSE.
 */
public class PlayerAlignmentRequest extends MessageRequest {

    private static final String TYPE = "PlayerAlignment";

    public static PlayerAlignmentRequest create() {
        return new PlayerAlignmentRequest();
    }

    private PlayerAlignmentRequest() {
        super(TYPE, null);
    }
}
