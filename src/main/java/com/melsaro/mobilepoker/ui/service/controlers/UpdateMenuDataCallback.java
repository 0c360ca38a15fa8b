/*
 * Contract for receivers of lobby menu data: playable currencies, default and world currency ids,
 * filters keyed by integer, and whether a play-now entry should appear.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;

import java.util.List;
import java.util.Map;

public interface UpdateMenuDataCallback extends Callback {
    void updateMenuData(List<CurrencyData> currencyList, int defaultCurrencyId, int worldCurrencyId,
                        Map<Integer, Filters> filtersMap, boolean shouldHavePlayNow);
}
