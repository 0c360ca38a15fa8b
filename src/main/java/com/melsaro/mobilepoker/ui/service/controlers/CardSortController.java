package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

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
        if (table == null) {
            return;
        }
        int variant = table.getVariant();
        CardConfig cardConfig = new CardConfig()
                .setEnlargeCards(PokerUtil.getShouldEnlargeCards(variant))
                .setCardSortType(pokerData.getCardSortType())
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                        && PokerUtil.isHoldem(variant));
        dispatchData(c -> c.refresh(table, table.getMyData(), pokerData.getCashCurrencyBalance(table.getCurrencyData()),
                false, cardConfig, pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                pokerData.getCustomizedSettingsData()));
    }
}
