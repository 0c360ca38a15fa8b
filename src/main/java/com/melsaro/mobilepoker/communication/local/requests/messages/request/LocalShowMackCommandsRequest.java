/*
 * Builds a LOCAL_SHOW_MACK_COMMANDS_MESSAGE request with no payload. create is the only public way
 * in and returns a new instance, typed as LocalMessageRequest, on each call.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

public class LocalShowMackCommandsRequest extends LocalMessageRequest {
    private LocalShowMackCommandsRequest(LocalRequestType requestType) {
        super(requestType, null);
    }

    public static LocalMessageRequest create() {
        return new LocalShowMackCommandsRequest(LocalRequestType.LOCAL_SHOW_MACK_COMMANDS_MESSAGE);
    }
}
