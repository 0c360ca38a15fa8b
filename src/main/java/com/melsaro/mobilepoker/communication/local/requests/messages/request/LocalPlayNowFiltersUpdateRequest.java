/*
 * Builds a LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE request wrapping the PlayNowFilters in
 * LocalPlayNowFiltersUpdateData; LocalJoinPlayNowTableRequest carries no filters, so joining uses
 * whatever this request last delivered.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;

/**
 * Carries the play-now choices to the service, which stores them and refreshes the list.
 */
public class LocalPlayNowFiltersUpdateRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(PlayNowFilters playNowFilters) {
        return new LocalPlayNowFiltersUpdateRequest(playNowFilters);
    }

    private LocalPlayNowFiltersUpdateRequest(PlayNowFilters playNowFilters) {
        // The PlayNowFilters object is passed by reference, so later changes to it are visible
        // through this request.
        super(LocalRequestType.LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE, new LocalPlayNowFiltersUpdateData(playNowFilters));
    }
}
