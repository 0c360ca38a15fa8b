package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks to join a table matching the play-now choices the service holds (see
 * LocalPlayNowFiltersUpdateRequest).
 */
public class LocalJoinPlayNowTableRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalJoinPlayNowTableRequest();
    }

    private LocalJoinPlayNowTableRequest() {
        super(LocalRequestType.LOCAL_JOIN_PLAY_NOW_TABLE, null);
    }
}
