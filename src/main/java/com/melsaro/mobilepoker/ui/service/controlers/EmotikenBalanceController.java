/*
 * Pushes the cached emotiken balance from PokerData to listeners after balance updates or emotiken
 * package purchases.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class EmotikenBalanceController extends DefaultController<EmotikenBalanceCallback> {

    private final PokerData pokerData;

    public EmotikenBalanceController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        // Only balance messages for a virtual currency trigger a notification. Balance updates in
        // other currencies are ignored here.
        if (CurrencyData.isVirtualCurrency(data.getCurrency())) {
            dispatchData(emotikenBalanceCallback -> emotikenBalanceCallback.onEmotikenBalanceChanged(pokerData.getEmotikenBalance()));
        }
    }

    @Override
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData emotikenBalance) {
        // Every package purchase triggers a notification without a currency check. The payload is
        // unused, and the balance comes from PokerData.
        dispatchData(emotikenBalanceCallback -> emotikenBalanceCallback.onEmotikenBalanceChanged(pokerData.getEmotikenBalance()));
    }
}
