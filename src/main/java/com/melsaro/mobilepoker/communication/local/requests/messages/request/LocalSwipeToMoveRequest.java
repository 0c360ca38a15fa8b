/*
 * Wraps the swipe-to-move boolean into a local request; the factory forwards to the private
 * constructor.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSwipeToMoveData;

/**
 * Carries the new swipe-to-move setting to the open table.
 */
public class LocalSwipeToMoveRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(boolean swipeToMove) {
        return new LocalSwipeToMoveRequest(swipeToMove);
    }

    private LocalSwipeToMoveRequest(boolean swipeToMove) {
        // The request type is LOCAL_TABLE_SWIPE_STATUS_MESSAGE, whose name differs from the class
        // name, so search for that constant when tracing who reads this setting.
        super(LocalRequestType.LOCAL_TABLE_SWIPE_STATUS_MESSAGE, new LocalSwipeToMoveData(swipeToMove));
    }
}
