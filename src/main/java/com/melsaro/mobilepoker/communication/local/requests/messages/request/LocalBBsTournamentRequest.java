package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Tells the tables that the tournament big-blind display setting changed; the new value is in
 * storage.
 */
public class LocalBBsTournamentRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalBBsTournamentRequest();
    }

    private LocalBBsTournamentRequest() {
        super(LocalRequestType.LOCAL_BBS_TOURNAMENT_STATUS, null);
    }
}
