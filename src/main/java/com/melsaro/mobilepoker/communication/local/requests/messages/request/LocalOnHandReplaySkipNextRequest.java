/*
 * Builds a data-less LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE request; it carries no target step or
 * count, so where the replay lands is left to whoever handles it.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Skips the hand replay to its next step.
 */
public class LocalOnHandReplaySkipNextRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalOnHandReplaySkipNextRequest();
    }

    private LocalOnHandReplaySkipNextRequest() {
        super(LocalRequestType.LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE, null);
    }
}
