/*
 * Redraws the active table when a local big-blind status request arrives. The tournament and ring
 * handlers each check the active table's type and then share refreshTableForBigBlind. That method
 * collects the user's player, cash balance and a CardConfig built from the table variant and user
 * settings, and sends them in one refresh call.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

public class RefreshController extends DefaultController<RefreshCallback> {

    private final PokerData pokerData;

    public RefreshController(final PokerData pokerData) {
        this.pokerData = pokerData;

    }

    @Override
    protected void handleLocalBBsTournamentStatus() {
        // Each handler only acts on its own table type, so for a ring table the tournament request
        // returns early and the ring request performs the refresh.
        final TableData tableData = pokerData.getTableData(pokerData.getActiveTableId());
        if (tableData == null || !tableData.isTournament()) {
            return;
        }
        refreshTableForBigBlind(tableData);
    }

    @Override
    protected void handleLocalBBsRingStatus() {
        final TableData tableData = pokerData.getTableData(pokerData.getActiveTableId());
        if (tableData == null || !tableData.isRing()) {
            return;
        }
        refreshTableForBigBlind(tableData);
    }

    private void refreshTableForBigBlind(final TableData tableData) {
        // The user's own player on this table is looked up by member-profile id.
        final PlayerData playerData = tableData.getPlayer(pokerData.getMemberProfile().getId());
        final CurrencyBalanceData currencyBalanceData = pokerData.getCashCurrencyBalance(
                tableData.getCurrencyData());
        final int variant = tableData.getVariant();
        // Cards sit side by side only when the setting asks for it and the variant is Hold'em; for
        // any other variant this is false whatever the setting says.
        final boolean nextToEachOther = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                && PokerUtil.isHoldem(variant);
        final boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);

        final CardConfig cardConfig = new CardConfig();
        cardConfig.setEnlargeCards(enlargeCards)
                .setCardSortType(pokerData.getCardSortType())
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(nextToEachOther);

        // isBigBlind is passed as true for both kinds of table.
        dispatchData(c -> c.refresh(tableData, playerData, currencyBalanceData,
                true, cardConfig, pokerData.getSettings(),
                pokerData.getServerConfigData().getServerHttp(), pokerData.getCustomizedSettingsData()));

    }

}
