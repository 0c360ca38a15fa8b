/*
 * Redraws the active table after the show-empty-seats option changes. It builds a CardConfig from
 * the table variant and user settings, the same way the big-blind refresh does, and sends it
 * together with the table, the cash balance and settings.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShowEmptySeatsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

public class ShowEmptySeatsController extends DefaultController<ShowEmptySeatsCallback> {


    private PokerData pokerData;

    public ShowEmptySeatsController(final PokerData pokerData) {
        this.pokerData = pokerData;
    }


    @Override
    protected void handleShowEmptySeats(final LocalShowEmptySeatsData localShowEmptySeatsData) {
        TableData tableData = pokerData.getActiveTable();
        // With no active table there is nothing to redraw, so the event is dropped.
        if (tableData == null) {
            return;
        }
        final int variant = tableData.getVariant();
        // True only when the setting is on and the variant is Hold'em.
        final boolean nextToEachOther = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                && PokerUtil.isHoldem(variant);
        final boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);

        final CardConfig cardConfig = new CardConfig();
        cardConfig.setEnlargeCards(enlargeCards)
                .setCardSortType(pokerData.getCardSortType())
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(nextToEachOther);

        // The table argument is fetched from PokerData again by the active id when the lambda
        // runs, while the cash balance uses the currency of the table read at the start.
        dispatchData(sesc -> sesc.onShowEmptySeatsChanged(pokerData.getTableData(pokerData.getActiveTableId()),
                pokerData.getCashCurrencyBalance(tableData.getCurrencyData()), cardConfig,
                pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                pokerData.getCustomizedSettingsData()));
    }
}
