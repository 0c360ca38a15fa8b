package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Asks to replace cards in a draw game: the selected ones, or none when standPat is true.
 */
public class LocalDiscardCardsData extends BaseObject implements Serializable {

    private int tableId;
    private int handNumber;
    private boolean standPat;

    public LocalDiscardCardsData(int tableId, int handNumber, boolean standPat) {
        this.tableId = tableId;
        this.handNumber = handNumber;
        this.standPat = standPat;
    }

    public int getTableId() {
        return tableId;
    }

    public long getHandNumber() {
        return handNumber;
    }

    public boolean isStandPat() {
        return standPat;
    }
}
