/*
 * Builds a LOCAL_HAND_REPLAY_STOP_MESSAGE request with no data; like the play-pause and skip
 * requests, only its type carries meaning.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Stops the hand replay.
 */
public class LocalOnHandReplayStopRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalOnHandReplayStopRequest();
    }

    private LocalOnHandReplayStopRequest() {
        super(LocalRequestType.LOCAL_HAND_REPLAY_STOP_MESSAGE, null);
    }
}
