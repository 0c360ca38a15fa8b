package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Tells the tables that the ring big-blind display setting changed; the new value is in storage.
 */
public class LocalBBsRingRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalBBsRingRequest();
    }

    private LocalBBsRingRequest() {
        super(LocalRequestType.LOCAL_BBS_RING_STATUS, null);
    }
}
