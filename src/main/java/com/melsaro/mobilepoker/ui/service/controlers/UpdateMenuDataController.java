/*
 * Pushes lobby menu data to listeners whenever the default currency changes, assembling every
 * value from PokerData; the change message itself is never read.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class UpdateMenuDataController extends DefaultController<UpdateMenuDataCallback> {
    private final PokerData pokerData;

    public UpdateMenuDataController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData data) {
        // Only the playable currencies are sent, not getAllCurrencies, and the play-now flag comes
        // from the stored settings.
        dispatchData(c -> c.updateMenuData(pokerData.getPlayableCurrencies(), pokerData.getDefaultCurrency().getId(),
                                           pokerData.getWorldCurrencyId(), pokerData.getFilters(), pokerData.getSettings().shouldHavePlayNow()));
    }
}
