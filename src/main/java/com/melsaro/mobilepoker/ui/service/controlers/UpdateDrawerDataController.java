/*
 * Refreshes drawer listeners whenever the default currency changes. The message payload is
 * ignored, and balances, default currency and settings are all re-read from PokerData as they
 * stand at dispatch.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class UpdateDrawerDataController extends DefaultController<UpdateDrawerDataCallback> {
    private final PokerData pokerData;

    public UpdateDrawerDataController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData data) {
        dispatchData(c -> c.updateDrawerData(pokerData.getCurrencyBalanceList(), pokerData.getDefaultCurrency(), pokerData.getSettings()));
    }
}
