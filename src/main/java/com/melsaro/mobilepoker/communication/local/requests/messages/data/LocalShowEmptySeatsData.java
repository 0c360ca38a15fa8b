package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Carries the new show-empty-seats setting, so an open table updates without reading storage.
 */
public class LocalShowEmptySeatsData extends BaseObject implements Serializable {

    private boolean showEmptySeats;

    public LocalShowEmptySeatsData(boolean showEmptySeats) {
        this.showEmptySeats = showEmptySeats;
    }

    public boolean isShowEmptySeats() {
        return showEmptySeats;
    }
}
