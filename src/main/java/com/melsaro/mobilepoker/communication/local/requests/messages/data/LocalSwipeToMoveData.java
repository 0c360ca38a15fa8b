/*
 * Holds one boolean, set at construction with no setter, so receivers read the new setting from
 * here instead of looking it up.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Carries the new swipe-to-move setting.
 */
public class LocalSwipeToMoveData extends BaseObject implements Serializable {

    private boolean swipeToMove;

    public LocalSwipeToMoveData(boolean swipeToMove) {
        this.swipeToMove = swipeToMove;
    }

    public boolean isSwipeToMove() {
        return swipeToMove;
    }
}
