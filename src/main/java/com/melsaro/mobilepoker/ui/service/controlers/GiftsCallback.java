/*
 * Listener contract for one currency's gift list together with that currency and its points
 * balance, and for later changes to the points balance alone.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;

import java.util.List;

public interface GiftsCallback extends Callback {
    void updateGifts(List<GiftData> giftData, CurrencyData currencyData, CurrencyBalanceData pointBalance);

    void playerBalanceChanged(CurrencyBalanceData pointBalance);
}
