/*
 * Builds a LOCAL_DISCARD_CARDS_MESSAGE request carrying table id, hand number and the stand-pat
 * flag in LocalDiscardCardsData; no list of cards travels with it.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDiscardCardsData;

/**
 * Replaces the selected cards in a draw game, or none when standPat is true.
 */
public class LocalDiscardCardsRequest extends LocalMessageRequest {

    /**
     * Values pass through unchecked; for example create(7, 42, true) yields data with tableId 7,
     * handNumber 42 and standPat true.
     */
    public static LocalMessageRequest create(int tableId, int handNumber, boolean standPat) {
        return new LocalDiscardCardsRequest(tableId, handNumber, standPat);
    }

    private LocalDiscardCardsRequest(int tableId, int handNumber, boolean standPat) {
        super(LocalRequestType.LOCAL_DISCARD_CARDS_MESSAGE, new LocalDiscardCardsData(tableId, handNumber, standPat));
    }
}
