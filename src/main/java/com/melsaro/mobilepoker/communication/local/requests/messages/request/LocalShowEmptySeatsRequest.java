/*
 * Wraps one boolean setting into a local request of type LOCAL_SHOW_EMPTY_SEATS_MESSAGE, built
 * only through the static factory.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShowEmptySeatsData;

/**
 * Carries the new show-empty-seats setting to the open table.
 */
public class LocalShowEmptySeatsRequest extends LocalMessageRequest {

    /**
     * The result is typed as the base LocalMessageRequest, and the boolean travels inside a
     * LocalShowEmptySeatsData payload.
     */
    public static LocalMessageRequest create(boolean showEmptySeats) {
        return new LocalShowEmptySeatsRequest(showEmptySeats);
    }

    private LocalShowEmptySeatsRequest(boolean showEmptySeats) {
        super(LocalRequestType.LOCAL_SHOW_EMPTY_SEATS_MESSAGE, new LocalShowEmptySeatsData(showEmptySeats));
    }
}
