/*
 * Reads, at construction, what a recent-tables tile needs from a TableData: the table id, the
 * name, whether it is the active table, and the user's fold, sit-out, turn, add-on and card state.
 * The fields are final, so a later change at the table shows only in a newly built instance.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.List;

/**
 * One tile of the recent tables bar: a snapshot of an open table taken when the bar is built.
 * The user's cards show on the tile, the table name when there are none.
 */
public class RecentTablesData {
    private final int tableId;
    private final String tableName;
    /**
     * The caller decides whether this is the active table; it is not read from the table data.
     */
    private final boolean active;
    private final boolean fold;
    private final boolean myTurn;
    private final boolean sitOut;
    private final boolean addOnActive;
    private final List<CardData> cardDatas;

    public RecentTablesData(TableData tableData, boolean active) {
        PlayerData me = tableData.getMyData();
        PlayerTurnChangeData turn = tableData.getPlayerTurnChangeData();
        TableSummariesData<?> summary = tableData.getTableSummariesData();
        this.tableId = tableData.getTableInformation().getId();
        // With no summary the name is null, so a tile without cards has no name to fall back on.
        this.tableName = summary == null ? null : summary.getName();
        this.active = active;
        // When the user has no player data at this table, fold and sit-out are false and the card
        // list is null. Missing turn data makes myTurn false.
        this.fold = me != null && me.isHasFold();
        this.myTurn = turn != null && turn.isMyTurn();
        this.sitOut = me != null && me.isSitOut();
        this.addOnActive = tableData.isAddOnActive();
        this.cardDatas = me == null ? null : me.getCardDatas();
    }

    public int getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFold() {
        return fold;
    }

    public boolean isMyTurn() {
        return myTurn;
    }

    public boolean isSitOut() {
        return sitOut;
    }

    public boolean isAddOnActive() {
        return addOnActive;
    }

    public List<CardData> getCardDatas() {
        return cardDatas;
    }
}
