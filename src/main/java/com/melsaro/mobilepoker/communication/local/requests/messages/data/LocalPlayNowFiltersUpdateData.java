package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;

import java.io.Serializable;

/**
 * Carries the play-now choices the user made; the service keeps them for the list and for joining.
 */
public class LocalPlayNowFiltersUpdateData extends BaseObject implements Serializable {

    private PlayNowFilters playNowFilters;

    public LocalPlayNowFiltersUpdateData(PlayNowFilters playNowFilters) {
        this.playNowFilters = playNowFilters;
    }

    public PlayNowFilters getPlayNowFilters() {
        return playNowFilters;
    }
}
