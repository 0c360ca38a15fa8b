/*
 * Builds a LOCAL_CARD_SORT request whose data is a LocalCardSortData wrapping the chosen order.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

/**
 * Carries the card order the user picked in the table settings.
 */
public class LocalCardSortRequest extends LocalMessageRequest {

    /**
     * The only way to build one, since the constructor is private; the result is typed as the base
     * LocalMessageRequest that LocalRequestHandler takes.
     */
    public static LocalMessageRequest create(CardSortType cardSortType) {
        return new LocalCardSortRequest(cardSortType);
    }

    private LocalCardSortRequest(CardSortType cardSortType) {
        super(LocalRequestType.LOCAL_CARD_SORT, new LocalCardSortData(cardSortType));
    }
}
