/*
 * Payload of LOCAL_CARD_SORT requests: holds one CardSortType, set once in the constructor and
 * only read afterwards; a null value passes through unchecked.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

import java.io.Serializable;

/**
 * Carries the card order the user picked.
 */
public class LocalCardSortData extends BaseObject implements Serializable {

    private CardSortType cardSortType;

    public LocalCardSortData(CardSortType cardSortType) {
        this.cardSortType = cardSortType;
    }

    public CardSortType getCardSortType() {
        return cardSortType;
    }
}
