package com.melsaro.mobilepoker.ui.service.data;

/**
 * Told by PokerData when the table the user looks at changes and when a table is first stored.
 */
public interface PokerDataChangeListener {

    /**
     * subscribe is false when no table is active any more.
     */
    void onActiveTableChanged(boolean subscribe, int tableId);

    void onNewTableCreated(int tableId);
}
