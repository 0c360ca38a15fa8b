/*
 * Forwards rabbit-hunting events to the table screen, but only for the table currently active in
 * PokerData. Both handlers resolve the table from PokerData by the event's table id and drop the
 * event silently when the table, or the player, is unknown.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class RabbitHuntingController extends DefaultController<RabbitHuntingCallback> {

    private final PokerData pokerData;

    public RabbitHuntingController(final PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRabbitHunting(final RabbitHuntingData rabbitHuntingData) {
        final TableData tableData = pokerData.getTableData(rabbitHuntingData.getTableId());
        // An event for a table PokerData no longer holds is dropped.
        if (tableData == null) {
            return;
        }
        // Events for background tables are not shown; with table 4 active, an offer for table 6 is
        // ignored.
        if (isTableActive(rabbitHuntingData.getTableId())) {
            dispatchData(rh -> rh.offerRabbitHunting(tableData));
        }
    }

    @Override
    protected void handleStartedRabbitHunting(final StartedRabbitHuntingData startedRabbitHuntingData) {
        final TableData tableData = pokerData.getTableData(startedRabbitHuntingData.getTableId());
        if (tableData == null) {
            return;
        }
        // The player is resolved on the table by id; an unknown player id ends the handling
        // without a dispatch.
        final PlayerData playerData = tableData.getPlayer(startedRabbitHuntingData.getPlayerId());
        if (playerData == null) {
            return;
        }
        if (isTableActive(startedRabbitHuntingData.getTableId())) {
            dispatchData(rh -> rh.rabbitHuntingStarted(playerData));
        }
    }

    /**
     * Compares with the active table id stored in PokerData at the moment of the call.
     */
    private boolean isTableActive(int tableId) {
        return tableId == pokerData.getActiveTableId();
    }
}
