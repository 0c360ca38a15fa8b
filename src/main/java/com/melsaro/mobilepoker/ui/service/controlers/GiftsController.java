/*
 * Feeds gift listeners from PokerData, always scoped to the current default currency. A gift
 * message triggers a full refresh with the gift list, the currency and the points balance. A
 * balance message sends only the points balance.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.ArrayList;
import java.util.List;

public class GiftsController extends DefaultController<GiftsCallback> {
    private final PokerData pokerData;

    public GiftsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleGiftsData(ArrayList<GiftData> giftData) {
        dispatchData(callback -> {
            // The incoming gift list is not used directly. Gifts for the default currency are
            // looked up from PokerData each time the lambda runs.
            List<GiftData> giftsForCurrency = pokerData.getGiftsForCurrency(pokerData.getDefaultCurrency().getId());

            callback.updateGifts(giftsForCurrency,
                    pokerData.getDefaultCurrency(),
                    pokerData.getPointsCurrencyBalance(pokerData.getDefaultCurrency()));
        });
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        dispatchData(callback -> callback.playerBalanceChanged(pokerData.getPointsCurrencyBalance(pokerData.getDefaultCurrency())));
    }
}
