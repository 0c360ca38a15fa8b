/*
 * Builds a LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE request with no data; one request type covers both
 * play and pause, so the request itself does not say which is wanted.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Plays or pauses the hand replay.
 */
public class LocalOnHandReplayPlayPauseRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalOnHandReplayPlayPauseRequest();
    }

    private LocalOnHandReplayPlayPauseRequest() {
        super(LocalRequestType.LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE, null);
    }
}
