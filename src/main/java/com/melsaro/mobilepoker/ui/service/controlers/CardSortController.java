/*
 * Redraws the active table when the user picks a new card order. handleCardSort gathers the table,
 * the user's seat data, the balance in the table's currency, the variant's card config and the
 * settings from the store, then hands them to each registered RefreshCallback. The request's own
 * data is not read, because the store already holds the chosen order.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * A new card order (table settings drawer) redraws the active table's cards; the store already
 * holds the order.
 */
public class CardSortController extends DefaultController<RefreshCallback> {

    private final PokerData pokerData;

    public CardSortController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleCardSort(LocalCardSortData data) {
        TableData table = pokerData.getActiveTable();
        // With no active table there is nothing to redraw, so no callback is called.
        if (table == null) {
            return;
        }
        CardConfig cardConfig = pokerData.getCardConfig(table.getVariant());
        dispatchData(c -> c.refresh(table, table.getMyData(), pokerData.getCashCurrencyBalance(table.getCurrencyData()),
                false, cardConfig, pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                pokerData.getCustomizedSettingsData()));
    }
}
