/*
 * Sends listeners the refer-a-friend bonuses of the current default currency. The list is re-read
 * from the store both when new bonuses arrive and when the default currency changes, so the
 * displayed set follows the currency switch.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.ArrayList;

/**
 * Refer-a-friend bonuses of the default currency.
 */
public class RAFBonusesAndGiftsController extends DefaultController<RAFBonusesCallback> {

    private final PokerData pokerData;

    public RAFBonusesAndGiftsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRAFBonuses(ArrayList<RAFBonusData> bonuses) {
        dispatchBonuses();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData data) {
        dispatchBonuses();
    }

    private void dispatchBonuses() {
        // The store must have a default currency here, because its id is read without a null
        // check.
        dispatchData(c -> c.updateRAFBonuses(pokerData.getRAFBonusesForCurrency(pokerData.getDefaultCurrency().getId())));
    }
}
